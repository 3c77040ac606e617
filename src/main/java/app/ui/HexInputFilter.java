/*
 * Passes characters on to TextInput only when Character.digit reads them as base-16 digits,
 * whether they come one at a time or as a string.
 */
package app.ui;

/**
 * Text input that only accepts hexadecimal digits.
 */
public final class HexInputFilter extends TextInput {
    @Override
    public final void filterChar(char c) {
        if (Character.digit(c, 16) >= 0 && Character.digit(c, 16) < 16) {
            super.filterChar(c);
        }
    }

    @Override
    public final void filterString(final String str) {
        final int length = str.length();

        String filtered = str;

        // A string with no bad character passes through unchanged; at the first bad one, a copy is
        // made with every bad character from there on removed, so "1g2h" becomes "12".
        for (int i = 0; i < length; i++) {
            if (Character.digit(str.charAt(i), 16) < 0 || Character.digit(str.charAt(i), 16) >= 16) {
                final StringBuilder sb = new StringBuilder(str);
                // Deleting from the end backwards keeps the indexes still to be checked from
                // shifting.
                for (int j = length - 1; j >= i; j--) {
                    if (Character.digit(sb.charAt(j), 16) < 0 || Character.digit(sb.charAt(j), 16) >= 16) {
                        sb.deleteCharAt(j);
                    }
                }
                filtered = sb.toString();
                break;
            }
        }

        super.filterString(filtered);
    }
}
