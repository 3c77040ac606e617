/*
 * Copies packed colours into a new pixmap's buffer, four bytes a pixel at offset i*4, so argb
 * needs width*height entries.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A frame image built from ARGB colours, one int a pixel, row by row.
 */
public final class ColorTexture extends Pixmap {
    public ColorTexture(int[] argb, int width, int height, Format format) {
        super(width, height, format);
        ByteBuffer pixels = getPixels();
        for (int i = 0; i < width * height; i++) {
            int color = argb[i];
            // ARGB to the pixmap's RGBA
            pixels.putInt(i * 4, color << 8 | color >>> 24);
        }
    }
}
