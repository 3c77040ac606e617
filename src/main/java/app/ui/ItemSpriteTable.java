/*
 * Resolves a sprite id and frame number in two steps: Index maps the id to a row number, then
 * frames holds that row's array of frames.
 */
package app.ui;

import java.util.HashMap;

/**
 * The frames of a loaded game's NPC sprites: index gives a sprite id's row in frames (rows start
 * at 1, so 0 means none), and each row holds that sprite's frames. Nothing fills it until a
 * game's data is read.
 */
public final class ItemSpriteTable {
    public final Index index = new Index();
    public final ActorList frames = new ActorList();

    /** Frame d of sprite id, when the table holds one; the sprite ids of every type share it. */
    public SpriteFrame findFrame(byte type, short id, short d) {
        // The type argument is not read; an id absent from the index gives no row and so a null
        // frame.
        SpriteFrame[] row = this.index.containsKey(id) ? (SpriteFrame[]) this.frames.get(this.index.get(id)) : null;
        // A null row or an out-of-range d gives null; with a row of 4 frames, d from 0 to 3 picks
        // a frame while 4 or -1 gives null.
        return row != null && d >= 0 && d < row.length ? row[d] : null;
    }

    public static final class Index {
        public final HashMap<Short, Integer> rows = new HashMap<>();

        public boolean containsKey(short id) {
            return this.rows.containsKey(id);
        }

        /** The row of id, 0 when it has none. */
        public int get(short id) {
            // A missing id gives 0, the row number no sprite uses.
            return this.rows.getOrDefault(id, 0);
        }
    }
}
