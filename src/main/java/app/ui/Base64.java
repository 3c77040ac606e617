/*
 * Encodes and decodes standard Base64, using the "+/" alphabet and "=" padding. encode packs each
 * three bytes into four six-bit symbols and pads the last group. decode counts the characters that
 * the lookup table rejects and skips them while reading. It sizes its output from the remaining
 * symbol count minus the trailing "=" characters. Both methods share DECODE_TABLE and ALPHABET,
 * which the static initializer fills once.
 */
package app.ui;

import java.util.Arrays;

public abstract class Base64 {
    /**
     * Maps each char code below 256 to its six-bit value, or to -1 for characters that decode
     * skips.
     */
    public static final int[] DECODE_TABLE = new int[256];
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
            .toCharArray();

    static {
        Arrays.fill(DECODE_TABLE, -1);

        for (int i = 0; i < ALPHABET.length; i++) {
            DECODE_TABLE[ALPHABET[i]] = i;
        }

        // Padding maps to 0, so decode's length check counts it as a symbol, yet it adds no bits.
        DECODE_TABLE['='] = 0;
    }

    public static String encode(byte[] data) {
        int len = data != null ? data.length : 0;
        if (len == 0) {
            return new String(new char[0]);
        }

        int chunks = len / 3;
        int remaining = len - 3 * chunks;
        // Rounds up to whole four-character groups: 5 bytes give ((5-1)/3+1)<<2 = 8 chars.
        char[] out = new char[((len - 1) / 3 + 1 << 2) + 0];
        int i = 0;
        int j = 0;

        for (int fullLen = chunks * 3; i < fullLen; i += 3) {
            int bits = (data[i] & 255) << 16 | (data[i + 1] & 255) << 8 | data[i + 2] & 255;
            out[j++] = ALPHABET[bits >>> 18 & 63];
            out[j++] = ALPHABET[bits >>> 12 & 63];
            out[j++] = ALPHABET[bits >>> 6 & 63];
            out[j++] = ALPHABET[bits & 63];
        }

        if (remaining > 0) {
            // One leftover byte produces two symbols plus "=="; two leftover bytes produce three
            // symbols plus "=".
            int bits = (data[chunks * 3] & 255) << 10 |
                    (remaining == 2 ? (data[len - 1] & 255) << 2 : 0);
            out[out.length - 4] = ALPHABET[bits >> 12];
            out[out.length - 3] = ALPHABET[bits >>> 6 & 63];
            out[out.length - 2] = remaining == 2 ? ALPHABET[bits & 63] : '=';
            out[out.length - 1] = '=';
        }

        return new String(out);
    }

    public static byte[] decode(String str) {
        int len = str != null ? str.length() : 0;
        if (len == 0) {
            return new byte[0];
        }

        int invalid = 0;

        for (int k = 0; k < len; k++) {
            if (lookup(str.charAt(k)) < 0) {
                invalid++;
            }
        }

        int dataLen = len - invalid;
        // Returns null, not an empty array, when the accepted symbols (padding included) are not a
        // multiple of four. For example, "QUJ" has only 3.
        if (dataLen % 4 != 0) {
            return null;
        }

        int padLen = 0;

        int end = len;
        // Walks back over trailing characters whose value is 0 or less and counts only the '='
        // among them.
        while (end > 1 && lookup(str.charAt(--end)) <= 0) {
            if (str.charAt(end) == '=') {
                padLen++;
            }
        }

        // Example: "QUI=" gives dataLen 4, 6*4>>3 = 3, minus padLen 1 = 2 bytes.
        int outLen = (6 * dataLen >> 3) - padLen;
        byte[] out = new byte[outLen];
        int i = 0;
        int j = 0;

        while (j < outLen) {
            int triple = 0;

            for (int k = 0; k < 4; k++) {
                int value = lookup(str.charAt(i++));
                if (value >= 0) {
                    triple |= value << 18 - 6 * k;
                } else {
                    // A rejected character does not use up a slot: k steps back so the next
                    // accepted character fills the same position.
                    k--;
                }
            }

            out[j++] = (byte) (triple >> 16);
            // The last group may yield only one or two bytes, so each further byte is checked
            // against outLen.
            if (j < outLen) {
                out[j++] = (byte) (triple >> 8);
                if (j < outLen) {
                    out[j++] = (byte) triple;
                }
            }
        }

        return out;
    }

    private static int lookup(char c) {
        // Chars above 255 return -1 instead of indexing past the table.
        return c < DECODE_TABLE.length ? DECODE_TABLE[c] : -1;
    }
}
