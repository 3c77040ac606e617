/*
 * Reads a palette section into rows of PaletteEntry and keeps two copies: original, fixed once
 * built, and palette, the working copy that getColors hands out. reset rebuilds palette from
 * original, and apply blacks out palette in place, so reset after apply brings back the colours as
 * read.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A Nitro palette file (RLCN): its PLTT section's 15-bit BGR colours, in rows of 16 for 4-bit
 * images or of 256 for 8-bit ones. Colour 0 of each row is transparent.
 */
public final class ProfileKey {
    public PaletteEntry[][] palette;
    /** The colours as read, which reset() brings back after edits. */
    public final PaletteEntry[][] original;

    public ProfileKey(BufferSlice entry) {
        // The buffer starts at the section body, whose header holds the depth, an unread int, the
        // data size and the data offset.
        ByteBuffer buffer = NitroFileHeader.openSection(entry, false, 0x4E434C52);
        int body = buffer.position();
        int depth = buffer.getInt();
        buffer.getInt();
        int dataSize = buffer.getInt();
        int dataOffset = buffer.getInt();
        // The offset counts from the body start, not from the current position, which has already
        // passed the four header ints.
        buffer.position(body + dataOffset);
        // depth 4 is 8-bit colour, 3 is 4-bit
        int rowLength = depth == 4 ? 256 : 16;
        // Clamped to the bytes left, so a size field larger than the file cannot read past its
        // end; each colour takes two bytes.
        int colours = Math.min(dataSize, buffer.remaining()) / 2;
        // Only whole rows are kept, but always at least one: 20 colours in 16-colour rows give one
        // row, and the last 4 are never read.
        original = new PaletteEntry[Math.max(1, colours / rowLength)][rowLength];
        for (int row = 0; row < original.length; row++) {
            for (int column = 0; column < rowLength; column++) {
                // Slots past the colour count read nothing and become black; the top bit of each
                // 16-bit word is dropped.
                int bgr = row * rowLength + column < colours ? buffer.getShort() & 0x7FFF : 0;
                // Each 5-bit channel is scaled by 8, so 31 gives 248; red is the low five bits and
                // blue the high five.
                original[row][column] = new PaletteEntry((bgr & 31) * 8, (bgr >> 5 & 31) * 8, (bgr >> 10 & 31) * 8, column == 0 ? 0 : 255);
            }
        }
        reset();
    }

    public final PaletteEntry[][] getColors() {
        return palette;
    }

    /** Brings back the colours as read, dropping any edit made through getColors(). */
    public final void reset() {
        palette = new PaletteEntry[original.length][];
        for (int row = 0; row < original.length; row++) {
            // Each row is cloned, so replacing an entry in palette leaves original untouched,
            // while the entries themselves are shared.
            palette[row] = original[row].clone();
        }
    }

    /** Turns every visible colour black, so that images drawn through it show only their outline. */
    public final void apply() {
        for (PaletteEntry[] row : palette) {
            // Starts at 1 so the transparent colour 0 of every row stays as it is.
            for (int column = 1; column < row.length; column++) {
                row[column] = new PaletteEntry(0, 0, 0, 255);
            }
        }
    }
}
