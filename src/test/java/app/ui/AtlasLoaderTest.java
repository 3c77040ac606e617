/*
 * Writes a small atlas file to a temporary directory and checks that AtlasLoader parses the page
 * header and both region formats. It also checks that regions come out ordered by their index
 * entries rather than by their order in the file.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class AtlasLoaderTest {
    @Test
    void readsPageSettingsAndRegionsSortedByIndex() throws Exception {
        File dir = Files.createTempDirectory("atlas").toFile();
        File atlas = new File(dir, "ui.atlas");
        // The leading blank line comes before the page name. "repeat: x" repeats only along S and
        // leaves T clamped, and the mipmap min filter turns mipmapping on.
        Files.writeString(atlas.toPath(), "\npage.png\nsize: 64, 32\nformat: RGBA4444\n"
                + "filter: MipMapLinearLinear, Linear\nrepeat: x\n"
                + "second\n  rotate: true\n  xy: 10, 4\n  size: 8, 6\n  orig: 9, 7\n  offset: 1, 2\n  index: 2\n"
                + "first\n  bounds: 0, 1, 10, 12\n  index: 1\n");

        AtlasLoader loader = new AtlasLoader(new FileHandle(atlas), new FileHandle(dir), false);

        AtlasPage page = (AtlasPage) loader.pages.get(0);
        assertEquals("page.png", page.file.name());
        assertEquals(TextureFilter.MipMapLinearLinear, page.minFilter);
        assertTrue(page.mipmap);
        assertEquals(TextureWrap.Repeat, page.wrapS);
        assertEquals(TextureWrap.ClampToEdge, page.wrapT);

        // "first" has index 1 and "second" index 2, so "first", written later, comes out at
        // position 0.
        GlyphSpec first = (GlyphSpec) loader.regions.get(0);
        GlyphSpec second = (GlyphSpec) loader.regions.get(1);
        assertEquals("first", first.label);
        // Without orig the original size falls back to the packed size.
        assertEquals(10, first.originalWidth);
        assertEquals(12, first.originalHeight);
        assertEquals("second", second.label);
        // xy gives left, size gives height, orig gives originalWidth, the second offset value
        // gives offsetY, and rotate: true reads as 90 in the color field.
        assertEquals(10, second.left);
        assertEquals(6, second.height);
        assertEquals(9, second.originalWidth);
        assertEquals(2.0F, second.offsetY);
        assertEquals(90, second.color);
        assertTrue(second.loop);
    }
}
