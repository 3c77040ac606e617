/*
 * Holds the sprite id remapping and the tile frame rows of a loaded game; both are empty until
 * they are filled from outside.
 */
package app.ui;

/**
 * The replacement sprites of a loaded game: idMap turns an NPC sprite id into the id it is drawn
 * as, and frames holds the animated tile frames by tile row (row 64 holds the two shared frames).
 * Nothing fills them until a game's data is read, so they start empty.
 */
public final class SpriteLookup {
    public final IdMap idMap = new IdMap();
    /**
     * With no rows, any row lookup throws until the array is replaced.
     */
    public SpriteFrame[][] frames = new SpriteFrame[0][];

    public static final class IdMap {
        public final ShortShortMap ids = new ShortShortMap();

        /** The id that id is drawn as; an unmapped id stays itself. */
        public short remap(short id) {
            // With 5 mapped to 9, remap(5) gives 9, while an unmapped 7 gives 7.
            return this.ids.contains(id) ? this.ids.get(id) : id;
        }
    }
}
