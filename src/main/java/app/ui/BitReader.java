/*
 * Sequential bit decoder over a byte array whose cursor is byteIndex plus bitIndex, the bit offset
 * within the current byte.
 */
package app.ui;

/**
 * Reads bits least significant first from data, starting at byteIndex. bytesRead counts the bytes
 * passed since the start and limit is the packet length; past the limit a read gives -1.
 */
public final class BitReader {
    /** MASKS[n] keeps the low n bits. */
    public static final int[] MASKS = new int[33];

    static {
        for (int i = 1; i < 32; i++) {
            // MASKS[0] stays 0, and index 32 is set on its own because 1 << 32 is 1 in Java.
            MASKS[i] = (1 << i) - 1;
        }
        MASKS[32] = -1;
    }

    public byte[] data;
    public int byteIndex;
    public int bitIndex;
    public int bytesRead;
    public int limit;

    /** Reads count bits, 0 to 32, as an unsigned value; -1 when the packet ends before them. */
    public final int readBits(int count) {
        // Checks the byte holding the last wanted bit: bitIndex 5, count 12 and bytesRead 3 give
        // 16 / 8 + 3 = 5, so a limit of 5 fails. Setting bytesRead to limit makes every later read
        // with a count above 0 fail as well.
        if (BitMath.lastByte(this.bitIndex + count, 1, 8, this.bytesRead) >= this.limit && count > 0) {
            this.bytesRead = this.limit;
            return -1;
        }
        int value = 0;
        for (int done = 0; done < count; ) {
            // Takes at most the rest of the current byte, so a 12-bit read from bitIndex 5 takes
            // 3, then 8, then 1 bits.
            int take = Math.min(8 - this.bitIndex, count - done);
            int bits = (this.data[this.byteIndex] & 0xff) >>> this.bitIndex & MASKS[take];
            value |= bits << done;
            done += take;
            if ((this.bitIndex += take) > 7) {
                this.bitIndex = 0;
                this.byteIndex++;
                this.bytesRead++;
            }
        }
        return value;
    }
}
