/*
 * Pairs an overlay's source, fixed at construction, with a mode that stays null until it is set.
 */
package app.ui;

/**
 * The overlay over the battle field that GameServices keeps, and the mode it is shown in. It is a
 * placeholder: no file draws it.
 */
public final class SceneOverlay {
    public final OverlaySource source;
    public OverlayMode mode;

    public SceneOverlay(OverlaySource source) {
        this.source = source;
    }
}
