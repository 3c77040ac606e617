/*
 * Maps a facing byte to a fresh ground-plane step whose y is always zero.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * The unit step on the ground plane of each facing index (0 down, 1 up, 2 left, 3 right, as in
 * Direction.ALL): down comes toward the camera along z, right goes along x.
 */
public final class DirectionUtil {

    /** A new vector each call, so callers may scale it; an unknown facing gives zero. */
    public static Vector3 offsetFor(byte facing) {
        // Example: facing 2 scaled by 16 gives (-16, 0, 0); facing 4 or -1 falls to default and
        // gives a zero step.
        switch (facing) {
            case 0:
                return new Vector3(0.0F, 0.0F, 1.0F);
            case 1:
                return new Vector3(0.0F, 0.0F, -1.0F);
            case 2:
                return new Vector3(-1.0F, 0.0F, 0.0F);
            case 3:
                return new Vector3(1.0F, 0.0F, 0.0F);
            default:
                return new Vector3();
        }
    }
}
