/*
 * Holds the mutable state of one puzzle round: the current board, the cursor coordinates, the edit
 * mode, the level, the streak, the score and a timer. The board is created in an instance
 * initializer from the starting level. moveCursor clamps every move to the grid that the current
 * mode allows.
 */
package app.ui;

/**
 * The state of one puzzle round (PuzzleRenderer): the board, the cursor and the mode it edits in.
 * column is the vertical cursor coordinate and row the horizontal one; row 5 holds the mode button
 * (column 0) and the menu button (column 1). In mode 2, subRow and subColumn pick one of the 2x2
 * marks of the cell, and subRow 2 is the back entry below them.
 */
public final class MenuCursor {
    public PuzzleBoard navigator;
    public int mode;
    public int column;
    public int row;
    public int subRow;
    public int subColumn;
    /** The level of the next board, 1 to 8. */
    public int state = 1;
    /** Boards in a row solved with more than seven clues open. */
    public int rowOffset;
    public int lastMode;
    public int totalScore;
    /** The round's time limit; untimed unless started. */
    public final Cooldown timer = new Cooldown();

    {
        // The first round's board, at the starting level.
        this.navigator = new PuzzleBoard(this.state, this);
    }

    /**
     * Sets both coordinates without clamping, so callers must pass values that lie inside the
     * grid.
     */
    public final void setCursor(int column, int row) {
        this.column = column;
        this.row = row;
    }

    /** Moves the mark cursor in mode 2 and the board cursor otherwise, stopping at the edges. */
    public final void moveCursor(int down, int right) {
        // In mode 2 only the mark cursor moves, and the board cursor is left unchanged.
        if (this.mode == 2) {
            this.subRow = Math.max(0, Math.min(2, this.subRow + down));
            // subColumn is reset to 0 on the back entry, which has only one column: from subRow 1
            // and subColumn 1, moving down gives subRow 2 and subColumn 0.
            this.subColumn = this.subRow >= 2 ? 0 : Math.max(0, Math.min(1, this.subColumn + right));
            return;
        }
        // row moves first because the bound on column depends on the new row: from row 4 and
        // column 3, moveCursor(0, 1) gives row 5 and column min(1, 3) = 1.
        this.row = Math.max(0, Math.min(5, this.row + right));
        this.column = Math.max(0, Math.min(this.row == 5 ? 1 : 4, this.column + down));
    }
}
