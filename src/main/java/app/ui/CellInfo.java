/*
 * Mutable record of page, grid and count fields plus a 16-entry id array.
 */
package app.ui;

public final class CellInfo {
    public int pageIndex;
    public int gridWidth;
    public int gridHeight;
    public int[] cellIds = new int[16];
    public int colCount;
    public int rowCount;
    public int frameCount;
}
