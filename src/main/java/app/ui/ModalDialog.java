/*
 * An abstract overlay drawn among the battle field's renderables. A subclass sets its order, may
 * load resources in prepare, draws through render, and frees its resources through dispose from
 * Disposable.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

/**
 * Something drawn over the battle field, such as a unit's effect pinned before the camera. The
 * battle screen keeps one at a time and disposes it when it is replaced or the screen goes.
 */
public abstract class ModalDialog implements Disposable {
    /** Where it is drawn among the field's renderables; a higher order is drawn later. */
    public int drawOrder;

    public ModalDialog(final int drawOrder) {
        // drawOrder is public and mutable, so it can be changed after construction.
        this.drawOrder = drawOrder;
    }

    /** Readies it for drawing with renderer; a subclass loads what it draws here. */
    public void prepare(final Renderer renderer) {
    }

    /** Draws it for the camera of the pass into the list of the frame's quads. */
    public abstract void render(DrawList list, OrbitCamera camera);
}
