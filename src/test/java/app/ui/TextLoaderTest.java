/*
 * Loads a properties bundle for a locale through TextLoader from files in a temporary directory.
 * The asynchronous step reads the bundle and the synchronous step hands it over, but only the
 * first time.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.badlogic.gdx.files.FileHandle;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextLoaderTest {
    @Test
    void readsTheBundleOfTheRequestedLocaleAndHandsItOverOnce(@TempDir Path dir) throws Exception {
        Files.writeString(dir.resolve("texts.properties"), "greet=Hello\n");
        Files.writeString(dir.resolve("texts_de.properties"), "greet=Hallo\n");
        // The resolver maps each asset path into the temporary directory.
        TextLoader loader = new TextLoader(path -> new FileHandle(dir.resolve(path).toFile()));
        FileHandle base = loader.resolve("texts");

        // With German requested, texts_de.properties wins over the base file.
        loader.loadAsync(null, "texts", base, new LocalizedText(Locale.GERMAN));
        LoadedText text = (LoadedText) loader.loadSync(null, "texts", base, null);

        assertEquals("Hallo", text.bundle.get("greet"));
        // A second loadSync gets null, because the loaded text is handed out once.
        assertNull(loader.loadSync(null, "texts", base, null));
    }
}
