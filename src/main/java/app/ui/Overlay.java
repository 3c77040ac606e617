/*
 * A full-size layer of the HUD: resetLayout copies the parent's bounds, and dispatchEvent hands
 * unused clicks on through passOn.
 */
package app.ui;

/**
 * The HUD's top layer: GameHud adds it after every other window, so what it holds is drawn
 * above them, and it takes its size from the HUD.
 */
public class Overlay extends Widget {
    /** Spans the parent again, after the window was resized. */
    public void resetLayout() {
        // Without a parent the layer keeps its current bounds.
        if (this.parent != null) {
            this.setPosition(this.parent.x, this.parent.y);
            this.setSize(this.parent.width, this.parent.height);
        }
    }

    /** The layer takes no click itself: one that none of its children takes goes on to the HUD's windows under it. */
    @Override
    public Widget dispatchEvent(final KeyEvent event) {
        return passOn(this, super.dispatchEvent(event));
    }

    /** A click that no widget of the layer used goes on to the widgets under the layer, in its parent. */
    public static Widget passOn(final Widget layer, final Widget used) {
        // Hover moves to the parent only when nothing took the event and the layer itself is
        // hovered; hover on a child is kept.
        if (used == null && Widget.hovered == layer) {
            Widget.hovered = layer.parent;
        }
        return used;
    }
}
