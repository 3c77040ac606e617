/*
 * Static probe and footprint tables for the two board variants, plus a board built on a tile set.
 * The probe tables have zero rows, and both footprints run from offset 0, 0 to 0, 0.
 */
package app.ui;

/**
 * A map script's board on which a UnitController moves and turns a unit: the cells that its
 * probes test around the unit and the footprint that a sideways move must find clear, for each of
 * the two variants. No file holds the board's data, so the probe tables ship empty and each
 * footprint is the unit's own cell.
 */
public final class PuzzleBoard2 extends EntityList2 {
    /** The cells, as x, y offsets from the unit, that must all hold side-44 tiles for a turn. */
    public static final short[][] probeOffsets0 = new short[0][2], probeOffsets1 = new short[0][2];
    /** The footprint of a move: its lowest x, y offsets, then its highest. */
    public static final short[][] boundsVariantZero = {{0, 0}, {0, 0}}, boundsVariantOne = {{0, 0}, {0, 0}};

    public PuzzleBoard2(TileSet world) {
        super(world);
    }
}
