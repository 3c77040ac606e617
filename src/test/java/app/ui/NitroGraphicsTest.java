/*
 * Decodes tiny hand-built Nitro files with the client's graphics readers: a palette file as
 * ProfileKey, a tile file as PaletteBank, a screen file drawn through LayerBank and a cell file as
 * FrameLayout. The file helper writes the 16-byte header and a section header, then appends the
 * given shorts and ints in little-endian order. It wraps the buffer in a BufferSlice that hands
 * out a fresh duplicate from position 0 on every call, so each reader starts at the header. Pixels
 * are compared as RGBA8888 ints, with 0 meaning fully clear.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class NitroGraphicsTest {
    /**
     * Colours as getPixel returns them, with full alpha; the five-bit value 0x1F shifted left by 3
     * gives the 0xF8 channel.
     */
    static final int RED = 0xF80000FF, BLUE = 0x0000F8FF;

    @BeforeAll
    static void natives() {
        GdxNativesLoader.load();
    }

    /** A Nitro file: the 16-byte header, then one section of the given ints and shorts. */
    static BufferSlice file(int magic, Object... fields) {
        ByteBuffer buffer = ByteBuffer.allocate(512).order(ByteOrder.LITTLE_ENDIAN);
        buffer.putInt(magic).putShort((short) 0xFEFF).putShort((short) 1).putInt(0).putShort((short) 16).putShort((short) 1);
        buffer.putInt(0).putInt(0);
        for (Object field : fields) {
            // A boxed Short writes two bytes; anything else is cast to Integer and written as
            // four.
            if (field instanceof Short) buffer.putShort((Short) field); else buffer.putInt((Integer) field);
        }
        return new BufferSlice(null, "", 0, 0, (short) 0) {
            @Override
            public ByteBuffer sliceBuffer(boolean unpack) {
                // A duplicate shares the bytes but keeps its own position, so repeated slices do
                // not disturb each other.
                return buffer.duplicate().position(0).order(ByteOrder.LITTLE_ENDIAN);
            }
        };
    }

    static Object[] tiles(Object... head) {
        Object[] fields = new Object[head.length + 16];
        System.arraycopy(head, 0, fields, 0, head.length);
        // tile 0: index 0 (clear) in its left column, 1 elsewhere; tile 1: all clear
        for (int i = 0; i < 16; i++) fields[head.length + i] = i < 8 ? 0x11111110 : 0;
        return fields;
    }

    // two rows of 16 colours; colour 1 is red in row 0 and blue in row 1
    final ProfileKey key = new ProfileKey(file(0x4E434C52, 3, 0, 64, 16, (short) 0, (short) 0x1F, 0, 0, 0, 0, 0, 0, 0, (short) 0, (short) 0x7C00));
    // 2 x 1 tiles of 4 bits
    final PaletteBank bank = new PaletteBank(file(0x4E434752, tiles((short) 1, (short) 2, 3, 0, 0, 64, 24)), false);

    @Test
    void charactersAreDrawnTileByTileThroughThePaletteWithColourZeroClear() {
        Pixmap image = bank.decode(key);
        // (0, 0) is tile 0's clear left column, (7, 7) is colour 1 in palette row 0, and (8, 0)
        // falls in the all-clear tile 1.
        assertEquals(0, image.getPixel(0, 0));
        assertEquals(RED, image.getPixel(7, 7));
        assertEquals(0, image.getPixel(8, 0));
    }

    @Test
    void screenCellsPickTilePaletteRowAndFlip() {
        Pixmap image = new LayerBank(file(0x4E534352, (short) 16, (short) 8, 0, 4, (short) 0x1000, (short) 0x0400), false).render(key, bank);
        // The first cell draws tile 0 with palette row 1, so column 0 is clear and column 1 blue;
        // the second draws it mirrored with row 0, which moves the clear column to x = 15.
        assertEquals(0, image.getPixel(0, 0));
        assertEquals(BLUE, image.getPixel(1, 0));
        assertEquals(RED, image.getPixel(8, 0));
        assertEquals(0, image.getPixel(15, 0));
    }

    @Test
    void cellSpritesSitAroundTheOriginAndTheFirstCovers() {
        // one cell, two 8x8 sprites: tile 0 in row 1 at (-4, -4), then tile 0 in row 0 at (-8, -8)
        FrameLayout cells = new FrameLayout(file(0x4E434552, (short) 1, (short) 0, 12, 0x10, (short) 2, (short) 0, 0,
                (short) 0xFC, (short) 0x1FC, (short) 0x1000, (short) 0xF8, (short) 0x1F8, (short) 0), false);
        Vector2 size = new Vector2(), origin = new Vector2();
        cells.measure(0, size, origin);
        // The sprites span x from -8 to 4, 12 wide, and origin.y of 8 puts the top edge 8 above
        // the origin.
        assertEquals(12f, size.x);
        assertEquals(8f, origin.y);
        Pixmap image = cells.render(bank, key, 0, 16, 16, 0);
        // With the origin at (8, 8), the red sprite covers 0 to 7 and the blue one 4 to 11; at (7,
        // 7) both are opaque and the first-listed blue wins, while at (4, 5) blue's clear column
        // lets red show.
        assertEquals(RED, image.getPixel(1, 1));
        assertEquals(BLUE, image.getPixel(7, 7));
        assertEquals(RED, image.getPixel(4, 5));
        assertEquals(BLUE, image.getPixel(11, 11));
        assertEquals(0, image.getPixel(12, 12));
        // a matrix maps target points back into the cell: -256 mirrors it left to right
        Pixmap mirrored = new Pixmap(16, 16, Pixmap.Format.RGBA8888);
        // The first matrix entry -256 negates x, so (14, 2) maps back to x = 8 - 6 = 2, a red
        // pixel, while the unmirrored image is clear at (14, 2).
        cells.draw(0, bank, key, mirrored, new Vector2(8, 8), new short[] {-256, 0, 0, 256});
        assertEquals(RED, mirrored.getPixel(14, 2));
        assertEquals(0, image.getPixel(14, 2));
    }
}
