/*
 * A single shared mutable vector, zero at the start; since the field is final, callers change its
 * components in place.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * Settings of the 3D map view: cameraOffset is added to an entity's position to give the point
 * its labels and billboards are placed against.
 */
public final class ViewSettings {
    public static final Vector3 cameraOffset = new Vector3();
}
