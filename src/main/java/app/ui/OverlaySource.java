/*
 * Holds one GameServices reference, fixed at construction.
 */
package app.ui;

/** Where a SceneOverlay comes from: the services that keep it. */
public final class OverlaySource {
    public final GameServices services;

    public OverlaySource(GameServices services) {
        this.services = services;
    }
}
