/*
 * Computes a table-driven 32-bit CRC, most significant bit first, starting from 0 with no final
 * inversion, over a header slice of buffer followed by a slice of extraBuffer, and writes it into
 * buffer; readStoredCrc reads back a stored 32-bit value. The caller sets the six public slice
 * fields before either call.
 */
package app.ui;

public final class Crc32Mpeg {

    public static int[] crcTable = new int[256];

    // CRC over the header bytes followed by the extra bytes, stored little-endian at offset 22.
    public final void computeAndWriteCrc() {
        int crc = 0;
        for (int i = 0; i < this.headerLength; ++i) {
            crc = (crc << 8) ^ crcTable[((crc >>> 24) & 255) ^ (this.buffer[this.offset + i] & 255)];
        }
        for (int i = 0; i < this.extraLength; ++i) {
            crc = (crc << 8) ^ crcTable[((crc >>> 24) & 255) ^ (this.extraBuffer[this.extraOffset + i] & 255)];
        }
        this.buffer[this.offset + 22] = (byte) crc;
        this.buffer[this.offset + 23] = (byte) (crc >>> 8);
        this.buffer[this.offset + 24] = (byte) (crc >>> 16);
        this.buffer[this.offset + 25] = (byte) (crc >>> 24);
    }

    /**
     * Reads bytes 14 to 17 past offset, low byte first, a different slot from the 22 to 25 that
     * computeAndWriteCrc fills.
     */
    public final int readStoredCrc() {
        return (this.buffer[this.offset + 14] & 255) | (this.buffer[this.offset + 15] & 255) << 8 | (this.buffer[this.offset + 16] & 255) << 16 | (this.buffer[this.offset + 17] & 255) << 24;
    }

    public byte[] buffer;
    public int offset;
    public int headerLength;
    public byte[] extraBuffer;
    public int extraOffset;
    public int extraLength;

    static {
        // Each entry is its index moved into the top byte and pushed through eight shift steps,
        // XORing the polynomial whenever the top bit falls out.
        for (int i = 0; i < crcTable.length; ++i) {
            int r = i << 24;

            for(int j = 0; j < 8; ++j) {
                if ((r & -2147483648) != 0) {
                    r = (r << 1 ^ 79764919);
                } else {
                    r <<= 1;
                }
            }

            crcTable[i] = r & -1;
        }
    }
}
