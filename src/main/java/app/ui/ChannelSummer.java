/*
 * Adds decoded vector values into per-channel float sample arrays. decodeResidue moves the
 * channels flagged in nonZero to the front of samples and passes them to accumulateSamples. For
 * each channel and each group of partitions, accumulateSamples reads one symbol that picks a
 * per-partition class list. For every layer whose bit is set in a class's mask, it decodes that
 * partition with the selected HuffmanDecoder. decodeVBM spreads each vector across the partition
 * in stripes and decodeLinear writes it to consecutive slots; both add rather than assign, so
 * samples must already hold starting values.
 */
package app.ui;

public class ChannelSummer extends ChannelDecoder {
    /**
     * Per-channel rows of class lists, indexed [channel][group], grown when too small and never
     * shrunk. Every call shares it, which is why accumulateSamples is synchronized on the class.
     */
    public static int[][][] indexCache = new int[2][][];
    public static int[][] scratchIndices;

    public ChannelSummer() {
    }

    // mode 0 spreads each symbol's values across the block, mode 1 writes them one after another
    public static synchronized int accumulateSamples(AudioPacketDecoder decoder, Object scratch, float[][] samples, int channels, int mode) {
        BlockState state = (BlockState) scratch;
        ScratchBuffers working = state.grid;
        int sub = working.head;
        int maxSymbol = state.indexer.minCodeLength;
        // Number of partitions of size sub between cursor and count; for example, count 256,
        // cursor 0 and head 32 give 8.
        int frames = (working.count - working.cursor) / sub;
        // Ceiling division giving how many group rows are needed: 8 partitions with 3 per group
        // give (8 + 3 - 1) / 3 = 3.
        int requiredIndices = ((frames + maxSymbol) - 1) / maxSymbol;
        // A fresh outer array drops the old rows; the loop below refills any null or short slot.
        if (indexCache.length < channels) {
            indexCache = new int[channels][][];
        }
        for (int c = 0; c < channels; c++) {
            int[][] targMatrix = indexCache[c];
            // Only the outer row array is allocated here; each row is later pointed at an entry of
            // blockOffsets rather than filled element by element.
            if (targMatrix == null || targMatrix.length < requiredIndices) {
                indexCache[c] = new int[requiredIndices][];
            }
        }

        // Group symbols are read only while layerI is 0; later layers reuse the rows left in
        // indexCache, so they walk the partitions in the same grouping as layer 0.
        for (int layerI = 0; layerI < state.layerCount; layerI++) {
            int f = 0;
            // idxI moves once per group while the inner loop advances f, so the last group can be
            // short: 8 partitions in groups of 3 run 3, 3, then 2.
            for (int idxI = 0; f < frames; idxI++) {
                if (layerI == 0) {
                    for (int c2 = 0; c2 < channels; c2++) {
                        int mtfI = state.indexer.decodeSymbol(decoder.reader);
                        if (mtfI == -1) {
                            return 0;
                        }
                        // The decoded symbol selects a class list that needs an entry for each
                        // partition in the group; a null entry ends the pass.
                        indexCache[c2][idxI] = state.blockOffsets[mtfI];
                        if (indexCache[c2][idxI] == null) {
                            return 0;
                        }
                    }
                }
                for (int i = 0; i < maxSymbol && f < frames; i++, f++) {
                    for (int wave = 0; wave < channels; wave++) {
                        int dataOff = (f * sub) + working.cursor;
                        int waveId = indexCache[wave][idxI][i];
                        // Bit layerI of the class mask says whether this class is coded in this
                        // layer: a mask of 5 (binary 101) decodes in layers 0 and 2 only.
                        if ((working.hashes[waveId] & (1 << layerI)) != 0) {
                            HuffmanDecoder decoderArr = state.tiles[state.tileIndex[waveId][layerI]];
                            if (decoderArr != null) {
                                // With any mode other than 0 or 1, nothing is decoded for this
                                // partition and the bit stream is not read.
                                if (mode == 0) {
                                    float[] arr = samples[wave];
                                    if (!decodeVBM(decoderArr, decoder.reader, arr, dataOff, sub)) {
                                        return 0;
                                    }
                                } else if (mode == 1) {
                                    float[] arr2 = samples[wave];
                                    if (!decodeLinear(decoderArr, decoder.reader, arr2, dataOff, sub)) {
                                        return 0;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Reads sub / minCodeLength symbols first, then adds element i of vector j at offset + i *
     * sectionLen + j. With sub 8 and a vector length of 2, sectionLen is 4, so vector j's first
     * value lands at offset + j and its second at offset + 4 + j. The decoder is locked because
     * the offsets scratch array lives on that shared object.
     */
    private static boolean decodeVBM(HuffmanDecoder decoderArr, BitReader reverseBitReader, float[] arr, int offset, int sub) {
        synchronized (decoderArr) {
            // Integer division: when sub is not a multiple of minCodeLength, the tail slots
            // receive nothing.
            int sectionLen = sub / decoderArr.minCodeLength;
            if (decoderArr.offsets.length < sectionLen) {
                decoderArr.offsets = new int[sectionLen];
            }
            for (int s = 0; s < sectionLen; s++) {
                int mtfI = decoderArr.decodeSymbol(reverseBitReader);
                if (mtfI == -1) {
                    return false;
                }
                // Start index of this symbol's vector within weights.
                decoderArr.offsets[s] = mtfI * decoderArr.minCodeLength;
            }
            int amplitist = 0;
            for (int i = 0; i < decoderArr.minCodeLength; i++) {
                for (int j = 0; j < sectionLen; j++) {
                    int i2 = offset + amplitist + j;
                    arr[i2] = arr[i2] + decoderArr.weights[decoderArr.offsets[j] + i];
                }
                amplitist += sectionLen;
            }
            return true;
        }
    }

    /**
     * Adds each decoded vector to consecutive slots from offset + t, advancing t by the vector
     * length until t reaches sub. A whole vector is written each time, so writes stay inside the
     * partition only when sub is a multiple of the length. Returns false as soon as a symbol fails
     * to decode.
     */
    private static boolean decodeLinear(HuffmanDecoder decoderArr, BitReader bitReader, float[] arr, int offset, int sub) {
        int t = 0;
        // Lengths above 8 use this general loop; shorter ones take the unrolled cases below.
        if (decoderArr.minCodeLength > 8) {
            while (t < sub) {
                int mtfI = decoderArr.decodeSymbol(bitReader);
                if (mtfI == -1) {
                    return false;
                }
                int base = mtfI * decoderArr.minCodeLength;
                for (int j = 0; j < decoderArr.minCodeLength; j++) {
                    int i2 = offset + t;
                    t++;
                    arr[i2] = arr[i2] + decoderArr.weights[base + j];
                }
            }
        } else {
            while (t < sub) {
                int j2 = decoderArr.decodeSymbol(bitReader);
                if (j2 == -1) {
                    return false;
                }
                int base2 = j2 * decoderArr.minCodeLength;
                // Each case adds weights[base2] through weights[base2 + length - 1] to consecutive
                // slots and advances t by the length: with length 3 and symbol 5, base2 is 15, and
                // weights 15, 16 and 17 go to t, t + 1 and t + 2.
                switch (decoderArr.minCodeLength) {
                    case 1:
                        int t1 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        t = t1;
                        break;
                    case 2:
                        int t2 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        t = t2 + 1;
                        arr[offset + t2] = arr[offset + t2] + decoderArr.weights[base2 + 1];
                        break;
                    case 3:
                        int t3 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        int t4 = t3 + 1;
                        arr[offset + t3] = arr[offset + t3] + decoderArr.weights[base2 + 1];
                        t = t4 + 1;
                        arr[offset + t4] = arr[offset + t4] + decoderArr.weights[base2 + 2];
                        break;
                    case 4:
                        int t5 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        int t6 = t5 + 1;
                        arr[offset + t5] = arr[offset + t5] + decoderArr.weights[base2 + 1];
                        int t7 = t6 + 1;
                        arr[offset + t6] = arr[offset + t6] + decoderArr.weights[base2 + 2];
                        t = t7 + 1;
                        arr[offset + t7] = arr[offset + t7] + decoderArr.weights[base2 + 3];
                        break;
                    case 5:
                        int t8 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        int t9 = t8 + 1;
                        arr[offset + t8] = arr[offset + t8] + decoderArr.weights[base2 + 1];
                        int t10 = t9 + 1;
                        arr[offset + t9] = arr[offset + t9] + decoderArr.weights[base2 + 2];
                        int t11 = t10 + 1;
                        arr[offset + t10] = arr[offset + t10] + decoderArr.weights[base2 + 3];
                        t = t11 + 1;
                        arr[offset + t11] = arr[offset + t11] + decoderArr.weights[base2 + 4];
                        break;
                    case 6:
                        int t12 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        int t13 = t12 + 1;
                        arr[offset + t12] = arr[offset + t12] + decoderArr.weights[base2 + 1];
                        int t14 = t13 + 1;
                        arr[offset + t13] = arr[offset + t13] + decoderArr.weights[base2 + 2];
                        int t15 = t14 + 1;
                        arr[offset + t14] = arr[offset + t14] + decoderArr.weights[base2 + 3];
                        int t16 = t15 + 1;
                        arr[offset + t15] = arr[offset + t15] + decoderArr.weights[base2 + 4];
                        t = t16 + 1;
                        arr[offset + t16] = arr[offset + t16] + decoderArr.weights[base2 + 5];
                        break;
                    case 7:
                        int t17 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        int t18 = t17 + 1;
                        arr[offset + t17] = arr[offset + t17] + decoderArr.weights[base2 + 1];
                        int t19 = t18 + 1;
                        arr[offset + t18] = arr[offset + t18] + decoderArr.weights[base2 + 2];
                        int t20 = t19 + 1;
                        arr[offset + t19] = arr[offset + t19] + decoderArr.weights[base2 + 3];
                        int t21 = t20 + 1;
                        arr[offset + t20] = arr[offset + t20] + decoderArr.weights[base2 + 4];
                        int t22 = t21 + 1;
                        arr[offset + t21] = arr[offset + t21] + decoderArr.weights[base2 + 5];
                        t = t22 + 1;
                        arr[offset + t22] = arr[offset + t22] + decoderArr.weights[base2 + 6];
                        break;
                    case 8:
                        int t23 = t + 1;
                        arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + 0];
                        int t24 = t23 + 1;
                        arr[offset + t23] = arr[offset + t23] + decoderArr.weights[base2 + 1];
                        int t25 = t24 + 1;
                        arr[offset + t24] = arr[offset + t24] + decoderArr.weights[base2 + 2];
                        int t26 = t25 + 1;
                        arr[offset + t25] = arr[offset + t25] + decoderArr.weights[base2 + 3];
                        int t27 = t26 + 1;
                        arr[offset + t26] = arr[offset + t26] + decoderArr.weights[base2 + 4];
                        int t28 = t27 + 1;
                        arr[offset + t27] = arr[offset + t27] + decoderArr.weights[base2 + 5];
                        int t29 = t28 + 1;
                        arr[offset + t28] = arr[offset + t28] + decoderArr.weights[base2 + 6];
                        t = t29 + 1;
                        arr[offset + t29] = arr[offset + t29] + decoderArr.weights[base2 + 7];
                        break;
                    // Reached for lengths outside 1 to 8 within this branch; it makes the same
                    // additions one at a time.
                    default:
                        for (int j3 = 0; j3 < decoderArr.minCodeLength; j3++) {
                            int t30 = t + 1;
                            arr[offset + t] = arr[offset + t] + decoderArr.weights[base2 + j3];
                            t = t30;
                        }
                        break;
                }
            }
        }
        return true;
    }

    /**
     * Reorders the caller's samples array in place: with nonZero {0, 1, 1} and count 3, slots 0
     * and 1 become the old slots 1 and 2, and o ends at 2. Slots from o onward keep their old
     * references.
     */
    @Override
    public int decodeResidue(AudioPacketDecoder decoder, Object setup, float[][] samples, int[] nonZero, int count) {
        // move the channels flagged non-zero to the front
        int o = 0;
        for (int i = 0; i < count; i++) {
            if (nonZero[i] != 0) {
                int o2 = o + 1;
                samples[o] = samples[i];
                o = o2;
            }
        }
        // With no flagged channel, nothing is decoded and the bit stream is not read.
        if (o != 0) {
            return accumulateSamples(decoder, setup, samples, o, 0);
        }
        return 0;
    }
}
