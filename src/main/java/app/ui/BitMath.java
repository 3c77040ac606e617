/*
 * Static integer helper for bit positions; BitReader uses lastByte to find the byte a read would
 * end in.
 */
package app.ui;

public abstract class BitMath {

    /**
     * Index of the last byte that bits reach: (bits - used) / bitsPerByte + start. Example: 12 bits
     * from byte 5 with used 1 and bitsPerByte 8 give 11 / 8 + 5 = 6.
     */
    public static int lastByte(int bits, int used, int bitsPerByte, int start) {
        return (bits - used) / bitsPerByte + start;
    }
}
