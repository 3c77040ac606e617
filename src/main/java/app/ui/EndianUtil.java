package app.ui;

import java.nio.ByteOrder;

/**
 * The data files keep their numbers in this machine's byte order; a buffer reads them big-endian.
 */
public final class EndianUtil {

    /**
     * On a little-endian machine the bytes are reversed, so 0x01020304 becomes 0x04030201; on a
     * big-endian machine the value comes back unchanged.
     */
    public static int toHostOrder(int value) {
        return ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN ? Integer.reverseBytes(value) : value;
    }
}
