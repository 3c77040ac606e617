/*
 * Runnable that closes the SettingsScreen it was given when it runs.
 */
package app.ui;

public final class CloseTask implements Runnable {
    public final SettingsScreen resource;
    public CloseTask(SettingsScreen pg) {
        this.resource = pg;
    }

    @Override
    public final void run() {
        resource.close();
    }
}
