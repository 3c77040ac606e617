/*
 * Runnable that toggles the HUD map window through GameHud.toggleMapWindow and then tells its
 * owner. The flag it passes depends only on whether a map window is already open.
 */
package app.ui;

public final class MapWindowToggleTask implements Runnable {

    public final MapWindowToggleOwner owner;

    public MapWindowToggleTask(final MapWindowToggleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final GameHud panel = GameHud.instance;
    	boolean showNamePanel = false;
        // The name panel is requested only when no map window is open. The owner is told after the
        // toggle.
        if (panel.mapWindow == null) {
            showNamePanel = true;
        }
        panel.toggleMapWindow(null, showNamePanel, false);
        this.owner.onClosed();
    }
}
