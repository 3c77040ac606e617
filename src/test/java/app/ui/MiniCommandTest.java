/*
 * Checks that the mini command toggles UserSettings.miniMode and writes it to the settings file in
 * a fresh temporary config directory, and that loading that file restores the toggled value.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class MiniCommandTest {
    @Test
    void miniFlipsTheModeAndSavesIt() throws Exception {
        AppPaths.configDir = Files.createTempDirectory("config").toFile();
        boolean before = UserSettings.miniMode;
        new MiniCommand().execute(new String[0]);
        assertEquals(!before, UserSettings.miniMode);
        assertTrue(UserSettings.getFile().isFile());
        // The next start reads the saved mode back.
        UserSettings.miniMode = before;
        PropertiesIO.loadConfig(UserSettings.getFile().getAbsolutePath(), UserSettings.class);
        assertEquals(!before, UserSettings.miniMode);
    }
}
