/*
 * Checks that saved logins round-trip through the properties file. Config is loaded from a fresh
 * temporary directory, and two name-and-key entries are saved. After the static fields are
 * cleared, reloading the file brings both back in order with their decoded keys.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class SavedCredentialsTest {
    @Test
    void savedLoginsComeBackWithTheirKeys() throws Exception {
        // A fresh temporary directory keeps runs from seeing each other's saved file.
        AppPaths.configDir = Files.createTempDirectory("config").toFile();
        File file = new File(AppPaths.configDir, "savedcredentials.properties");
        // As at the start: nothing saved yet.
        PropertiesIO.loadConfig(file.getAbsolutePath(), SavedCredentials.class);
        assertEquals(0, SavedCredentials.loadCredentials().size());
        ArrayList entries = new ArrayList();
        entries.add(new LookupKey("ash", Base64.encode(new byte[]{1, 2, 3})));
        entries.add(new LookupKey("misty", Base64.encode(new byte[]{-1, 0})));
        assertTrue(SavedCredentials.saveCredentials(entries));
        // The next start reads them back from the file.
        SavedCredentials.usernames = "";
        SavedCredentials.keys = "";
        PropertiesIO.loadConfig(file.getAbsolutePath(), SavedCredentials.class);
        ArrayList loaded = SavedCredentials.loadCredentials();
        assertEquals(2, loaded.size());
        assertEquals("misty", ((LookupKey) loaded.get(1)).name);
        // The key is saved Base64-encoded and comes back as the original bytes, including -1.
        assertArrayEquals(new byte[]{-1, 0}, ((LookupKey) loaded.get(1)).payload);
    }
}
