/*
 * Base for texture pixel sources: subclasses supply a part's bytes and colours for each format,
 * and toColor turns one 15-bit colour into RGBA8888.
 */
package app.ui;

/**
 * Raw bytes of one texture part in a texture format, and the RGBA8888 colours they give.
 */
public abstract class PixelData {
    public abstract byte[] getBytes(TextureFormat format);

    public abstract int[] getPixels(TextureFormat format);

    /** One XBGR 1555 colour as opaque RGBA8888, each 5-bit channel times 8, as Rgb555Palette does. */
    public static int toColor(short color) {
        // Example: 0x7FFF gives 248 in each channel, so full intensity comes out as 248, not 255,
        // and the result is 0xF8F8F8FF.
        int r = (color & 31) * 8, g = (color >> 5 & 31) * 8, b = (color >> 10 & 31) * 8;
        return r << 24 | g << 16 | b << 8 | 0xFF;
    }
}
