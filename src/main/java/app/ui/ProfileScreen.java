/*
 * Profile window that only sets its name to profile.
 */
package app.ui;

/** The window of the player's profile, which ProfileLauncher opens over the game. */
public final class ProfileScreen extends WindowWidget {
    public ProfileScreen() {
        this.setName("profile");
    }
}
