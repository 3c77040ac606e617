/*
 * Runnable that pushes a new ProfileScreen onto the game's dialog stack each time it runs.
 */
package app.ui;

public final class ProfileLauncher implements Runnable {
    @Override
    public final void run() {
        GameClient.gameHandle.dialogs.push(new ProfileScreen());
    }
}
