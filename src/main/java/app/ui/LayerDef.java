/*
 * Stores a lane kind's size and allocates both tile planes at that size up front, filled with
 * zeros. The first index picks the plane, so tileData[1][r][l] is the second value of row r, lane
 * l.
 */
package app.ui;

/**
 * One kind of lane: how many lanes wide and rows long it is, and its two tile values per cell,
 * [0 or 1][row][lane].
 */
public final class LayerDef {
    public final int laneCount;
    public final int rowCount;
    public final short[][][] tileData;

    public LayerDef(int laneCount, int rowCount) {
        this.laneCount = laneCount;
        this.rowCount = rowCount;
        this.tileData = new short[2][rowCount][laneCount];
    }
}
