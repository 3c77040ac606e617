/*
 * Holds a cols by rows grid of TileCell references together with level and flags values.
 */
package app.ui;

//Tile grid of cols × rows cells
public final class TileGrid3 extends Transform2 {
    public TileCell[][] cells;
    public int cols;
    public int rows;
    public int level;
    public int flags;

    public TileGrid3(int cols, int rows, int level, int flags) {
        this.cols = cols;
        this.rows = rows;
        this.level = level;
        this.flags = flags;
        // The grid is indexed cells[col][row], and every cell is null until it is assigned.
        this.cells = new TileCell[cols][rows];
    }
}
