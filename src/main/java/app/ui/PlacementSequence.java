/*
 * Holds a placed block entity together with its tile position.
 */
package app.ui;

/**
 * A block being put down on the map with its parent: the block entity and the tile position,
 * x then y, that both are shown at.
 */
public final class PlacementSequence {
    public final Entity block;
    /**
     * x is at index 0 and y at index 1; the array is kept as passed, not copied.
     */
    public final short[] position;

    public PlacementSequence(Entity block, short[] position) {
        this.block = block;
        this.position = position;
    }
}
