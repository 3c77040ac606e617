/*
 * Checks that Updater.checkUpdater accepts the updater location and hash given as startup
 * arguments, and that the hash is parsed into LaunchArgs.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UpdaterTest {
    @Test
    void theLaunchersLocationAndHashPassTheUpdaterCheck() {
        StartupOptions.arguments.add("updaterLocation=http://localhost/update");
        StartupOptions.arguments.add("updaterHash=0aff");
        try {
            assertTrue(Updater.checkUpdater());
            // "0aff" parses as 0x0a = 10 and 0xff = -1 as a signed byte.
            assertArrayEquals(new byte[] {10, -1}, LaunchArgs.updaterHash);
        } finally {
            // Arguments are static, so they are cleared for later tests.
            StartupOptions.arguments.clear();
        }
    }
}
