/*
 * Adds decoded residue vectors into per-channel sample buffers, treating a stretch of them as one
 * interleaved sequence. Codewords from the indexer pick a class row for each group of perWord
 * partitions. Over each layer, a partition is filled only if its class enables that layer, using
 * the decoder named in tileIndex. Class rows decoded on layer 0 are kept in the shared static
 * scratchIndices and reused on later layers.
 */
package app.ui;

public final class BlockSampler extends ChannelSummer {

    @Override
    public final int decodeResidue(AudioPacketDecoder decoder, Object p2, float[][] samples, int[] nonZero, int channels) {
        int iIdx;
        for (iIdx = 0; iIdx < channels; ++iIdx) {
            if (nonZero[iIdx] != 0)
                break;
        }
        // Nothing is decoded only when every channel's nonZero flag is 0; one non-zero flag sends
        // all channels through.
        if (iIdx == channels)
            return 0;
        // The scratch index table is shared, so decoding is serialized on the base class.
        synchronized (ChannelSummer.class) {
            BlockState s = (BlockState) p2;
            ScratchBuffers grid = s.grid;

            int grpLen = grid.head;
            int start = grid.cursor;
            int perWord = s.indexer.minCodeLength;
            // count is the number of partitions and quad the number of class codewords; grid.count
            // 256, cursor 0 and head 32 give 8 partitions, and perWord 3 gives (8 + 2) / 3 = 3
            // codewords.
            int count = (grid.count - start) / grpLen;
            int quad = (count + perWord - 1) / perWord;

            // The array is replaced only when too short, and each slot used is written on layer 0
            // before later layers read it.
            if (ChannelSummer.scratchIndices == null || ChannelSummer.scratchIndices.length < quad)
                ChannelSummer.scratchIndices = new int[quad][];
            for (int td = 0; td < s.layerCount; ++td) {
                int q2 = 0;
                for (int run = 0; run < count; ) {
                    if (td == 0) {
                        int idx = s.indexer.decodeSymbol(decoder.reader);
                        if (idx == -1)
                            return 0;
                        if ((ChannelSummer.scratchIndices[q2] = s.blockOffsets[idx]) == null)
                            return 0;
                    }
                    for (int c1 = 0; c1 < perWord && run < count; ++c1, ++run) {
                        int i = run * grpLen + start;
                        int sampleBase = ChannelSummer.scratchIndices[q2][c1];
                        // Bit td of the class's hashes entry says whether this layer adds anything
                        // to the partition.
                        if ((grid.hashes[sampleBase] & 1 << td) == 0)
                            continue;

                        HuffmanDecoder tile = s.tiles[s.tileIndex[sampleBase][td]];
                        if (tile == null)
                            continue;
                        // Each symbol yields minCodeLength values, handed to the channels in turn,
                        // moving to the next sample after a full round; with 2 channels, grpLen 32
                        // and i 64, rows 32 to 47 are filled.
                        for (int sy = i / channels, sc = 0; sy < (i + grpLen) / channels; ) {
                            int symbol = tile.decodeSymbol(decoder.reader);
                            if (symbol != -1) {
                                int tripletOff = symbol * tile.minCodeLength;

                                for (int ci = 0; ci < tile.minCodeLength; ci++) {
                                    int col = sc++;
                                    samples[col][sy] += tile.weights[tripletOff + ci];
                                    if (sc == channels) {
                                        sc = 0;
                                        ++sy;
                                    }
                                }
                                continue;
                            }

                            // A failed symbol returns at once, leaving samples partly updated;
                            // every path returns 0.
                            return 0;
                        }
                    }

                    ++q2;
                }
            }

            return 0;
        }
    }
}
