/*
 * Holds the partition grid, classifier and per-layer decoders that BlockSampler reads.
 */
package app.ui;

public final class BlockState {

    public int[][] tileIndex;

    public ScratchBuffers grid;

    public HuffmanDecoder[] tiles;

    public HuffmanDecoder indexer;

    public int[][] blockOffsets;

    public int layerCount;

    public int flags;

    public int count;
}
