/*
 * A single-value enum: HIGHLIGHT is the only mode.
 */
package app.ui;

/** How a SceneOverlay is shown; a creature's change of form highlights it. */
public enum OverlayMode {
    HIGHLIGHT
}
