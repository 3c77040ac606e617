/*
 * Allocates three rows-by-columns id tables and marks every slot empty with -1. It leaves offsetX
 * and offsetY at 0 for the caller to set.
 */
package app.ui;

/**
 * The grid of a tiled area: for each slot the map block, base and footer ids it names (-1 for
 * none), and the offset of the area's origin in tiles.
 */
public final class GridOffset {
    public final short rows;
    public final short columns;
    public final int[][] tileIds;
    public final int[][] baseIds;
    public final int[][] footerIds;
    public short offsetX;
    public short offsetY;

    /**
     * Negative rows or columns make the allocation throw NegativeArraySizeException; zero gives
     * empty tables.
     */
    public GridOffset(short rows, short columns) {
        this.rows = rows;
        this.columns = columns;
        this.tileIds = new int[rows][columns];
        this.baseIds = new int[rows][columns];
        this.footerIds = new int[rows][columns];
        for (int row = 0; row < rows; row++) {
            java.util.Arrays.fill(this.tileIds[row], -1);
            java.util.Arrays.fill(this.baseIds[row], -1);
            java.util.Arrays.fill(this.footerIds[row], -1);
        }
    }
}
