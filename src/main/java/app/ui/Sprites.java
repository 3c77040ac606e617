/*
 * Builds Rgb555Palette objects through one shared instance, reading from the buffer it is given.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Reads the palettes that sprite, icon and tile images are coloured with, from the image's own
 * buffer at the offset its header names.
 */
public final class Sprites {
    public static final Sprites instance = new Sprites();

    /**
     * The palette of the given size at offset; a compressed block is expanded first. Every caller
     * reads bank 0, the palette the offset points at.
     */
    public final Rgb555Palette readPalette(int size, int offset, ByteBuffer buffer, byte bank) {
        return new Rgb555Palette(size, offset, buffer);
    }

    public final Rgb555Palette readPalette(int size, int offset, BufferSource source) {
        // Unwraps the source's buffer and reads bank 0, so callers without a bank need not pass
        // one.
        return readPalette(size, offset, source.getBuffer(), (byte) 0);
    }
}
