package app.ui;

/**
 * Holds a level, a count and an inventory
 */
public final class ProgressData {
    /**
     * The current level
     */
    public short level;

    /**
     * The count
     */
    public int count;

    /**
     * The current inventory
     */
    public FrameData2 inventory = new FrameData2();
}
