/*
 * Wraps raw 16-bit pixel bytes and returns them only for the BPP4 format. getPixels unpacks them
 * two bytes per pixel into colour ints through PixelData.toColor.
 */
package app.ui;

public final class Rgb565Data extends PixelData
{
    public final byte[] bytes;
    
    public Rgb565Data(final byte[] bytes) {
        super();
        this.bytes = bytes;
    }
    
    @Override
    public final byte[] getBytes(final TextureFormat format) {
        // Any other format throws, and getPixels fails the same way because it calls this method.
        if (format == TextureFormat.BPP4) {
            return this.bytes;
        }
        throw new RuntimeException();
    }
    
    @Override
    public final int[] getPixels(final TextureFormat format) {
        final byte[] values = this.getBytes(format);
        // Integer division drops an odd trailing byte, so 5 bytes give 2 pixels.
        final int[] map = new int[values.length / 2];
        for (int i = 0; i < values.length / 2; ++i) {
            // two little-endian bytes per pixel
            map[i] = PixelData.toColor((short)((values[i * 2 + 0] & 0xFF) | (values[i * 2 + 1] & 0xFF) << 8));
        }
        return map;
    }
}
