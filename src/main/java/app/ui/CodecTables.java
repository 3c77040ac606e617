/*
 * Plain mutable holder for a stream's channel count, modes, block sizes and mapping types.
 */
package app.ui;

/**
 * The codec's tables of one stream: its channel count, its modes, the two block sizes and the
 * type of each mapping.
 */
public final class CodecTables {
    public int channelCount;
    public CodecMode[] mappings;
    public int[] blockSizes;
    public int[] mapIndexes;
}
