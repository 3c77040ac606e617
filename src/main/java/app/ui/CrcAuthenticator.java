/*
 * write appends the checksum after the frame's bytes and verify checks the last four bytes against
 * the rest; available tells callers that write needs room for four extra bytes.
 */
package app.ui;

import java.util.zip.CRC32;

/**
 * Frames end with the CRC-32 of their bytes, four bytes big-endian; it catches damage, not forgery.
 */
public final class CrcAuthenticator extends FrameAuthenticator {
    public static final CrcAuthenticator INSTANCE = new CrcAuthenticator();

    public static int crc(byte[] data, int offset, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, offset, length);
        // The 32-bit value is kept as an int, so it may be negative; write and verify compare the
        // same bits.
        return (int) crc.getValue();
    }

    @Override
    public final void write(byte[] data, int offset, int length) {
        int value = crc(data, offset, length);
        for (int i = 0; i < 4; i++) {
            // Highest byte first: i = 0 shifts by 24, i = 3 by 0.
            data[offset + length + i] = (byte) (value >>> (24 - 8 * i));
        }
    }

    @Override
    public final int available() {
        return 4;
    }

    @Override
    public final boolean verify(byte[] data, int offset, int length) {
        if (length < 4) {
            return false;
        }
        int value = crc(data, offset, length - 4);
        int stored = 0;
        for (int i = 0; i < 4; i++) {
            // The mask stops sign extension, so a byte 0xFF adds 255, not -1.
            stored = stored << 8 | data[offset + length - 4 + i] & 0xFF;
        }
        return value == stored;
    }
}
