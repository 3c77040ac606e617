/*
 * Each timer run only calls SolidTextures.getInstance, discarding the result.
 */
package app.ui;

public final class MaintenanceTask extends TimerTask {
    @Override
    public final void run() {
        SolidTextures.getInstance();
    }
}
