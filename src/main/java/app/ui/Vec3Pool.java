/*
 * A libGDX Pool whose newObject supplies a zeroed Vector3 whenever obtain finds no free instance.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Pool;

/**
 * Hands out Vector3 instances, creating new ones when none are pooled.
 */
public final class Vec3Pool extends Pool<Vector3> {
    @Override
    public final Vector3 newObject() {
        return new Vector3();
    }
}
