/*
 * Builds Pixmaps from raw palette-index bytes through BitmapSourceFactory and ByteBufferLoader,
 * then checks their sizes and pixel colours. The libGDX natives are loaded once before any image
 * is created.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.ByteBuffer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IndexedImageTest {
    static final int RED = 0xFF0000FF, GREEN = 0x00FF00FF, BLUE = 0x0000FFFF;

    @BeforeAll
    static void natives() {
        GdxNativesLoader.load();
    }

    @Test
    void eachRowTakesItsPaletteInTurnFromTheOffsetOn() {
        // two bytes before the image; 2 x 9 pixels, rows alternating between the two palettes
        byte[] bytes = new byte[2 + 18];
        // Index bytes start after the two-byte offset, so with a width of 2 these set pixels (1,0)
        // and (1,1) to index 1. Every other pixel keeps index 0.
        bytes[2 + 1] = 1;
        bytes[2 + 2 + 1] = 1;
        Pixmap image = new BitmapSourceFactory(ByteBuffer.wrap(bytes), 2, new int[][] {{RED, GREEN}, {BLUE, RED}}, 2).createTexture();

        assertEquals(2, image.getWidth());
        assertEquals(9, image.getHeight());
        // Row 0 uses {RED, GREEN} and row 1 uses {BLUE, RED}, so index 1 gives GREEN at (1,0) but
        // RED at (1,1). Row 2 goes back to the first palette, where index 0 is RED.
        assertEquals(RED, image.getPixel(0, 0));
        assertEquals(GREEN, image.getPixel(1, 0));
        assertEquals(RED, image.getPixel(1, 1));
        assertEquals(RED, image.getPixel(0, 2));
    }

    @Test
    void aOneColourLoaderFillsItsSixRows() {
        // The expected result is a 5 by 6 image filled with BLUE, checked here at its bottom-right
        // pixel (4, 5).
        Pixmap image = new ByteBufferLoader(new BufferSource(ByteBuffer.allocate(40)), 4, BLUE, 5).createTexture();

        assertEquals(5, image.getWidth());
        assertEquals(6, image.getHeight());
        assertEquals(BLUE, image.getPixel(4, 5));
    }
}
