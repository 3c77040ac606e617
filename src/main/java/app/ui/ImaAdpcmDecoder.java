/*
 * Parses a sound header from a ByteBuffer and decodes IMA ADPCM nibbles into 16-bit samples. The
 * constructor reads a format byte, the channel count, and a block size and a data size, both
 * scaled by 4. It then slices the buffer down to the sample data. Format 2 has a 16-byte header
 * that adds a samples-per-block value and a loop index, and the other formats have a 12-byte
 * header. decodeNibble updates a shared AdpcmState, so nibbles must be fed in stream order.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ImaAdpcmDecoder {
    public static final int[] STEP_TABLE = new int[]{7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41, 45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371, 408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272, 2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487, 12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767};
    public static final int[] INDEX_TABLE = new int[]{-1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8};
    public byte format;
    public int channelCount;
    public int bitsPerSample;
    public int blockAlign;
    public ByteBuffer dataBuffer;
    public int samplesPerBlock;
    public int dataLength;
    public int loopIndex;

    public ImaAdpcmDecoder(ByteBuffer data) {
        this.format = data.get();
        data.get();
        this.channelCount = data.getShort() & 65535;
        data.getShort();
        this.bitsPerSample = bitsPerSampleFor(this.format);
        this.blockAlign = (data.getShort() & 65535) * 4;
        int currentProgress1 = data.getInt() * 4;
        int dataOffset;
        int dataSize;
        if(this.format == 2) {
            dataOffset = 16;
            // Format 2 takes 4 off the combined size: a block size of 64 and a data size of 400
            // give 460.
            dataSize = this.blockAlign + currentProgress1 - 4;
            this.samplesPerBlock = data.getShort() & '\uffff';
            this.loopIndex = data.get() & 127;
        } else {
            dataOffset = 12;
            dataSize = this.blockAlign + currentProgress1;
        }

        if(this.format == 2) {
            // For format 2, a data size of 460 gives dataLength 460 * 4 + 2 = 1842.
            this.dataLength = dataSize * 4 + 2;
        } else {
            // Other formats divide the byte size by the sample width, which is 8 bits for format 0
            // and 16 otherwise, so 400 bytes give 400 or 200 samples.
            int remainingTime = this.bitsPerSample / 8;
            this.dataLength = dataSize / remainingTime;
        }

        // Duplicating leaves the caller's position and limit untouched, and slice re-bases the
        // view so that index 0 is the first data byte.
        this.dataBuffer = data.duplicate().order(data.order());
        this.dataBuffer.position(dataOffset);
        this.dataBuffer.limit(dataOffset + dataSize);
        this.dataBuffer = this.dataBuffer.slice();
        if(this.format == 2) {
            // blockAlign is rescaled only after it was used for dataSize: format 2 turns 64 into
            // 64 * 2 - 8 + 1 = 121, and format 1 doubles it.
            this.blockAlign = this.blockAlign * 2 - 8 + 1;
        } else if(this.format == 1) {
            this.blockAlign *= 2;
        }
    }

    /**
     * Applies one 4-bit code. The base change is step/8, and bits 0, 1 and 2 add step/4, step/2
     * and step; bit 3 makes the change negative. With step 16 and code 11, diff = 2 + 4 + 8 = 14,
     * which is subtracted from the sample.
     */
    public static void decodeNibble(byte nibble, AdpcmState state) {
        int code = nibble & 15;
        int step = STEP_TABLE[state.stepIndex];
        int diff = step >> 3;
        if ((code & 1) != 0) {
            diff += step >> 2;
        }
        if ((code & 2) != 0) {
            diff += step >> 1;
        }
        if ((code & 4) != 0) {
            diff += step;
        }
        if ((code & 8) != 0) {
            state.sample -= diff;
        } else {
            state.sample += diff;
        }
        // Keeps the sample within the signed 16-bit range.
        if (state.sample < -32768) {
            state.sample = -32768;
        }
        if (state.sample > 32767) {
            state.sample = 32767;
        }
        // The low three bits pick the index change: codes 0-3 lower it by 1 and codes 4-7 raise it
        // by 2, 4, 6 or 8. Code 11 gives index -1. The index is then clamped to 0..88 so it stays
        // a valid STEP_TABLE index.
        state.stepIndex += INDEX_TABLE[code & 7];
        if (state.stepIndex < 0) {
            state.stepIndex = 0;
        }
        if (state.stepIndex > 88) {
            state.stepIndex = 88;
        }
    }

    /**
     * Format 0 is 8-bit; every other format is treated as 16-bit.
     */
    public static int bitsPerSampleFor(int format) {
        return format == 0 ? 8 : 16;
    }
}
