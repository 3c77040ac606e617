/*
 * Mutable column-and-row pair with public fields, set from the constructor's arguments.
 */
package app.ui;

public final class GridPos
{
    public int column;
    public int row;

    public GridPos(int column, int row)
    {
        this.column = column;
        this.row = row;
    }
}
