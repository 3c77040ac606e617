/*
 * Packs four channels, each cut to its low eight bits, into one int: alpha highest, blue lowest.
 */
package app.ui;

/**
 * One palette colour, kept as ARGB with eight bits a channel.
 */
public final class PaletteEntry {
    public final int argb;

    public PaletteEntry(int red, int green, int blue, int alpha) {
        this.argb = (alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
    }
}
