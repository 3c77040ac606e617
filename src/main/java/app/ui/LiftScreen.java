/*
 * Adds lift state to an entity list. The two static tables are indexed by lift and shared by every
 * instance, while progress and liftAnimation belong to each screen.
 */
package app.ui;

/**
 * A map with lifts: by lift index, the x and z that the lift stands at (levelPositions) and the
 * rotation that entities riding it stand on at each of its levels (levelTypesTable), and the
 * animation that plays while lift 5 waits below its lowest level. No file of the client ships
 * the lifts' table, so both tables start empty.
 */
public class LiftScreen extends EntityList2 {
    public static final float[][] levelPositions = {};
    public static final byte[][] levelTypesTable = {};
    public float progress;
    public ActionDef liftAnimation;

    public LiftScreen(TileSet world) {
        super(world);
    }
}
