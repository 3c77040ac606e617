/*
 * Decodes a one-frame GIF held in memory and checks that the frame's single pixel comes out as the
 * expected colour.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import org.junit.jupiter.api.Test;

class GifDecoderTest {
    @Test
    void aOnePixelGifDecodesToItsPaletteColour() {
        // The natives are loaded before anything creates a texture from the decoded frame.
        GdxNativesLoader.load();
        int[] gif = { 'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, 0x80, 0, 0, 0xFF, 0, 0, 0, 0, 0,
                0x2C, 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 0x44, 1, 0, 0x3B };
        byte[] bytes = new byte[gif.length];
        // The table is written as ints so that values above 127 need no casts; the cast keeps
        // their low eight bits.
        for (int i = 0; i < gif.length; i++)
            bytes[i] = (byte) gif[i];
        GifDecoder decoder = new GifDecoder();
        // The test expects readGif to return 0 for this stream.
        assertEquals(0, decoder.readGif(new BufferedInputStream(new ByteArrayInputStream(bytes))));
        assertEquals(1, decoder.getFrameCount());
        assertEquals(0xFF0000FF, new StageLookup(decoder, 0).createTexture().getPixel(0, 0));
    }
}
