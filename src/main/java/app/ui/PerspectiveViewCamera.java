/*
 * Adds only a dirty flag to the libGDX perspective camera; the flag starts false and changes only
 * through the field or setDirty.
 */
package app.ui;

import com.badlogic.gdx.graphics.PerspectiveCamera;

/**
 * The perspective camera of a 3D view; a controller that moves it marks it dirty, so that the view
 * is drawn again.
 */
public class PerspectiveViewCamera extends PerspectiveCamera {
    public boolean dirty;

    public PerspectiveViewCamera(final float fieldOfView, final float viewportWidth, final float viewportHeight) {
        super(fieldOfView, viewportWidth, viewportHeight);
    }

    public void setDirty(final boolean dirty) {
        this.dirty = dirty;
    }
}
