/*
 * Builds a fresh CRC32 on each call and returns its value, from 0 to 2^32 - 1.
 */
package app.ui;

import java.util.zip.CRC32;

/**
 * The CRC-32 of a value's four bytes, big-endian, that a packet sends beside the value.
 */
public final class Checksum {
    public static long of(int value) {
        CRC32 crc = new CRC32();
        for (int shift = 24; shift >= 0; shift -= 8) {
            // CRC32.update(int) takes only the low eight bits, so each shift feeds one byte:
            // 0x01020304 feeds 1, 2, 3, then 4.
            crc.update(value >>> shift);
        }
        return crc.getValue();
    }
}
