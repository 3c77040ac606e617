/*
 * Bundles the state a zone check reads: which tiles have loaded zones, the player's tile, and a
 * loaded flag.
 */
package app.ui;

import com.badlogic.gdx.math.GridPoint2;
import java.util.HashSet;

/**
 * The world as ZoneRefreshTask checks it: the map of loaded zones, the player's tile, and whether
 * the zone under the player has loaded.
 */
public final class ZoneStage {
    public final ZoneMap zoneMap = new ZoneMap();
    public final GridPoint2 tile = new GridPoint2();
    public boolean zoneLoaded;

    /** The tiles whose zone has loaded. */
    public static final class ZoneMap {
        public final HashSet<GridPoint2> loaded = new HashSet<>();

        public boolean isLoaded(int x, int y) {
            // Each call builds a new point; the lookup works because GridPoint2 compares and
            // hashes by its x and y.
            return this.loaded.contains(new GridPoint2(x, y));
        }
    }
}
