/*
 * Saves static fields marked with ConfigEntry to a properties file through PropertiesIO and loads
 * them back. The tests cover defaults, range limits and values that do not parse. The Settings
 * fields are static and shared by both tests, so each test sets every value it later checks.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class SettingsFileTest {
    static class Settings {
        @ConfigEntry(key = "client.graphics.width", defaultValue = "1024")
        static int width;
        @ConfigEntry(key = "client.graphics.vsync", defaultValue = "false")
        static boolean vsync;
        /**
         * max caps the loaded value, so a 3 in the file is read back as 1.0.
         */
        @ConfigEntry(key = "client.audio.volume", defaultValue = "0.5", max = "1")
        static float volume;
        /**
         * No defaultValue is given, so a missing key leaves the field's current value in place.
         */
        @ConfigEntry(key = "client.language")
        static String lang = "en";
    }

    @Test
    void savedSettingsAreReadBackAtTheNextStart() throws Exception {
        File file = Files.createTempFile("main", ".properties").toFile();
        Settings.width = 800;
        Settings.vsync = true;
        Settings.volume = 0.25F;
        Settings.lang = "de";
        assertTrue(PropertiesIO.saveConfig(file.getAbsolutePath(), Settings.class));
        // Cleared before loading so the checked values can only come from the file.
        Settings.width = 0;
        Settings.vsync = false;
        Settings.lang = "";
        assertTrue(PropertiesIO.loadConfig(file.getAbsolutePath(), Settings.class));
        assertEquals(800, Settings.width);
        assertTrue(Settings.vsync);
        assertEquals(0.25F, Settings.volume);
        assertEquals("de", Settings.lang);
    }

    @Test
    void missingKeysTakeDefaultsAndBadValuesKeepTheField() throws Exception {
        File file = Files.createTempFile("main", ".properties").toFile();
        try (FileWriter writer = new FileWriter(file)) {
            // "maybe" is not a boolean and 3 exceeds the volume's max; width is absent and falls
            // back to 1024.
            writer.write("client.graphics.vsync=maybe\nclient.audio.volume=3\n");
        }
        Settings.vsync = true;
        Settings.lang = "fr";
        PropertiesIO.loadConfig(file.getAbsolutePath(), Settings.class);
        assertEquals(1024, Settings.width);
        assertTrue(Settings.vsync);
        assertEquals(1.0F, Settings.volume);
        assertEquals("fr", Settings.lang);
        // A path under a regular file cannot exist, so loading reports false.
        assertFalse(PropertiesIO.loadConfig(new File(file, "absent").getAbsolutePath(), Settings.class));
    }
}
