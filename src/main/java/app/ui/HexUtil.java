/*
 * Formats bytes and shorts as hexadecimal text.
 */
package app.ui;

public abstract class HexUtil {

    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String toHex(byte[] bytes) {
        StringBuilder buffer = new StringBuilder(bytes.length * 2);

        for (byte b : bytes) {
            char[] hex = HEX_DIGITS;
            // Masking after the shift drops sign extension, so byte 0xFF gives "ff" and the output
            // is always two lowercase digits per byte.
            buffer.append(hex[b >> 4 & 0xF]);
            buffer.append(hex[b & 0xF]);
        }

        return buffer.toString();
    }

    public static String formatShort(short v, boolean cast) {
        String hex = Integer.toHexString(v).toUpperCase();

        // Negative shorts widen to eight digits, e.g. -32768 gives FFFF8000, which is trimmed to
        // 8000; positive 10 gives A, which is padded to 000A.
        if (hex.length() == 8 && hex.startsWith("FFFF")) {
            hex = hex.substring(4);
        }

        while (hex.length() < 4) {
            hex = StringUtil.concat("0", hex);
        }

        return cast ? StringUtil.concat("(short)0x", hex) : StringUtil.concat("0x", hex);
    }
}
