/*
 * Checks the auto-updater launch arguments. It parses them once, the first time it is needed, and
 * reports any failure through the log and, when one exists, an error dialog.
 */
package app.ui;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Updater {

    public static final Logger LOG = LoggerFactory.getLogger(Updater.class);

    /**
     * @return true if the updater argument are ok (auto updater).
     */
    public static boolean checkUpdater() {
        if (!LaunchArgs.parsed) {
            // If any startup argument is present, autoUpdate is set to "true" before parsing.
            if (!StartupOptions.arguments.isEmpty()) {
                LaunchArgs.autoUpdate = "true";
            }
            LaunchArgs.parse();
        }
        if (!LaunchArgs.valid) {
            reportError(Strings4.text(901), new RuntimeException());
            return false;
        } else {
            // Valid arguments must also include a non-empty updater hash and a non-empty location.
            // If either is missing, the check fails.
            if ((LaunchArgs.updaterHash.length < 1) || LaunchArgs.updaterLocation.isEmpty()) {
                reportError("Updater location/hash missing. Please report this on the forums.", new RuntimeException());
                return false;
            }
        }
        return true;
    }

    public static void reportError(String key, Exception e) {
        // If Dialogs.instance is null, no dialog is shown and the error is only logged.
        if (Dialogs.instance != null) {
            Dialogs.instance.showError(key, new DismissAction());
        }
        LOG.error(key, e);
    }

}
