/*
 * Stores each channel as an int from 0 to 255 and converts to and from packed ARGB ints, hex text
 * and 0-1 floats.
 */
package app.ui;

/**
 * A colour of four 0-255 channels; ints are read and written as ARGB.
 */
public final class ColorValue {
    public static final ColorValue WHITE = new ColorValue(-1);
    public static final ColorValue BLACK = new ColorValue(0xFF000000);
    public static final ColorValue ORANGE = new ColorValue(0xFFFFA500);
    public static final ColorValue GRAY = new ColorValue(0xFF808080);
    public static final ColorValue DARKGRAY = new ColorValue(0xFF404040);

    public int red;
    public int green;
    public int blue;
    public int alpha;

    public ColorValue(int argb) {
        // Each shift brings one channel to the low byte and the byte cast drops the rest; set
        // masks it back to 0-255. Example: 0xFFFFA500 gives red 255, green 165, blue 0, alpha 255.
        this((byte) (argb >> 16), (byte) (argb >> 8), (byte) argb, (byte) (argb >>> 24));
    }

    public ColorValue(byte red, byte green, byte blue, byte alpha) {
        set(red, green, blue, alpha);
    }

    public ColorValue set(byte red, byte green, byte blue, byte alpha) {
        this.red = red & 0xFF;
        this.green = green & 0xFF;
        this.blue = blue & 0xFF;
        this.alpha = alpha & 0xFF;
        return this;
    }

    /** Reads "#AARRGGBB", or "#RRGGBB" as opaque; anything else throws. */
    public static ColorValue parse(String text) {
        // text must be non-empty, since substring(1) runs before the '#' test.
        String digits = text.substring(1);
        if (!text.startsWith("#") || (digits.length() != 6 && digits.length() != 8)) {
            throw new IllegalArgumentException("Invalid color: " + text);
        }
        // Parsing as long lets eight digits above 7FFFFFFF through and the int cast keeps the
        // bits, so "#80FF0000" gives 0x80FF0000; non-hex digits throw NumberFormatException.
        int value = (int) Long.parseLong(digits, 16);
        return new ColorValue(digits.length() == 6 ? value | 0xFF000000 : value);
    }

    public int toArgb() {
        return alpha << 24 | red << 16 | green << 8 | blue;
    }

    public float red() {
        return red / 255f;
    }

    public float green() {
        return green / 255f;
    }

    public float blue() {
        return blue / 255f;
    }

    public float alpha() {
        return alpha / 255f;
    }

    /** Channel by channel product, as with two tints laid over each other. */
    public ColorValue multiply(ColorValue other) {
        // Integer division truncates: 128 times 128 over 255 is 64, and 255 times 255 over 255
        // stays 255, so each product fits a byte.
        return new ColorValue((byte) (red * other.red / 255), (byte) (green * other.green / 255), (byte) (blue * other.blue / 255), (byte) (alpha * other.alpha / 255));
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash both use the packed value; the channels are public and mutable, so a
        // value must not change while it is a hash key.
        return other instanceof ColorValue && ((ColorValue) other).toArgb() == toArgb();
    }

    @Override
    public int hashCode() {
        return toArgb();
    }
}
