/*
 * Copies a bounding box into three reusable vectors and returns itself so calls can chain; a null
 * box leaves the last values in place.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

/** The scene area in view, as its center, its half size (extent) and its full size (offset). */
public final class BoundsTracker {
    public final Vector3 center = new Vector3(), extent = new Vector3(), offset = new Vector3();

    public BoundsTracker track(BoundingBox bounds) {
        if (bounds != null) {
            bounds.getCenter(center);
            bounds.getDimensions(offset);
            // A box from 0 to 4 gives center 2, offset 4 and extent 2 on each axis.
            extent.set(offset).scl(0.5f);
        }
        return this;
    }
}
