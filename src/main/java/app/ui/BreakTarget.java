/*
 * Plain data with no logic: the loader fills the count, both offsets and the range array, and
 * later reads use them as stored.
 */
package app.ui;

/**
 * The animation table a TrackLoader reads from its file: its sequences (ranges) and where the
 * sequence table and the frame data start, counted from the table's header.
 */
public final class BreakTarget {
    public short rangeCount;
    public int tableOffset;
    public int dataOffset;
    public SpriteRange[] ranges;
}
