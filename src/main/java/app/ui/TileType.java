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
        return index < 0 ? null : SpriteFrame.blankFrame;
    }
}
