/*
 * Reads a list file of texture paths through TextureAssetLoader and checks the dependencies it
 * returns. Each non-blank line becomes a Texture dependency resolved beside the list, and its
 * filters are taken from SnapSettings.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import java.io.File;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class TextureAssetLoaderTest {
    @Test
    void eachPathOfTheListIsATextureDependencyWithTheSnapSettingsFilters() throws Exception {
        File dir = Files.createTempDirectory("textures").toFile();
        File list = new File(dir, "frames.txt");
        // The blank line is dropped and the spaces around b.png are trimmed, which gives two
        // entries.
        Files.writeString(list.toPath(), "a.png\n\n  b.png  \n");
        // The resolver maps each listed name into the temporary directory.
        TextureAssetLoader loader = new TextureAssetLoader(path -> new FileHandle(new File(dir, path)));
        SnapSettings settings = new SnapSettings();
        settings.snapMode = Texture.TextureFilter.Nearest;
        settings.fallbackSnap = Texture.TextureFilter.Linear;

        ActorList deps = loader.getDependencies("frames.txt", new FileHandle(list), settings);

        assertEquals(2, deps.size);
        TextureDependency second = (TextureDependency) deps.get(1);
        assertEquals("b.png", second.file.name());
        assertEquals(Texture.class, second.type);
        // snapMode becomes the minifying filter and fallbackSnap the magnifying one.
        assertEquals(Texture.TextureFilter.Nearest, second.parameter.minFilter);
        assertEquals(Texture.TextureFilter.Linear, second.parameter.magFilter);
    }
}
