/*
 * Turns positive ints into strings over a chosen alphabet; zero, negatives and an encoder with no
 * alphabet, such as DEFAULT, give plain decimal.
 */
package app.ui;

public class AlphabetEncoder {
    public static final AlphabetEncoder DEFAULT = new AlphabetEncoder();
    public final String alphabet;

    public AlphabetEncoder() {
        this.alphabet = null;
    }

    public AlphabetEncoder(String alphabet) {
        this.alphabet = alphabet;
    }

    // Bijective base-N encoding over the alphabet; falls back to decimal when no alphabet is set.
    public String encode(int n) {
        if (n < 1 || this.alphabet == null) {
            return Integer.toString(n);
        }
        if (n < 1) {
            throw new IllegalArgumentException("value");
        }
        // Digits fill the buffer from the end, and idx marks the first one; with alphabet "ab", 3
        // gives index 0 ('a'), n becomes 1, then 'a' again, so "aa".
        char[] encoded = new char[16];
        int idx = 16;
        do {
            encoded[--idx] = this.alphabet.charAt((n - 1) % this.alphabet.length());
        } while ((n = (n - 1) / this.alphabet.length()) > 0);
        return new String(encoded, idx, 16 - idx);
    }
}
