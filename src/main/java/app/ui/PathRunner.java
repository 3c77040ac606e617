/*
 * Keeps two vectors owned by the runner; stop copies the origin into the destination, so the run's
 * target becomes its starting point.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

/**
 * A map script that moves from an origin to a destination and stops there. While the player's
 * surface belongs to it, ConnectionGuard holds the player's step until the run is level.
 */
public class PathRunner extends EntityList2 {
    public final Vector3 origin = new Vector3();
    public final Vector3 destination = new Vector3();

    public PathRunner(TileSet world) {
        super(world);
    }

    /** Ends the run where it stands. */
    public void stop() {
        this.destination.set(this.origin);
    }
}
