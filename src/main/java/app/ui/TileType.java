/*
 * Gives every sheet placeholder data. Any frame index from 0 up maps to one shared blank frame,
 * the use offset is zero, the shadow is 0 and no sheet is static.
 */
package app.ui;

/**
 * One sprite sheet of the game's sprite archives: its frames, looked up by index. No archive of
 * sprite art ships, so every frame is the blank placeholder frame.
 */
public final class TileType {
    public final byte archive;
    public final int id;

    public TileType(byte archive, int id) {
        this.archive = archive;
        this.id = id;
    }

    /** The frame at index; null below 0, as a sheet has no such frame. */
    public SpriteFrame getFrame(int index) {
        // Every index from 0 up returns the same shared frame, so no index is ever out of range.
        return index < 0 ? null : SpriteFrame.blankFrame;
    }

    /** Where a use frame is drawn from the sprite's own place; the placeholder frames sit on it. */
    public com.badlogic.gdx.math.Vector3 getUseFrame(int frame) {
        // A new zero vector each call, so a caller may change it without touching other callers.
        return new com.badlogic.gdx.math.Vector3();
    }

    /** The shadow the sheet's sprite casts, -1 for none; every sheet casts the plain shadow 0. */
    public short getShadowId() {
        return 0;
    }

    /** Whether the sheet is one fixed picture that replacement sprites leave alone; no placeholder sheet is. */
    public boolean isStatic() {
        return false;
    }
}
