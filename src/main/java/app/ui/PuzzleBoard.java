/*
 * Runs a 5x5 flip puzzle. The constructor clamps difficulty, picks a counts row for that
 * difficulty, and places cells with scales 2, 3 and 0 at distinct random positions. A cell's
 * disabled flag marks it as revealed. revealCell reveals one cell and, when the board becomes
 * solved, sends the product of the revealed scales. It then checks the cursor's navigator board to
 * decide on a follow-up request; a board that is not solved sends a request only if the timer has
 * expired.
 */
package app.ui;

import com.badlogic.gdx.utils.IntSet;

public final class PuzzleBoard {
    public int difficulty;
    public FlagSet[] cells;
    public MenuCursor rules;

    public PuzzleBoard(int difficulty, MenuCursor cursor) {
        // Clamps to 1 to 8, so 0 becomes 1 and 12 becomes 8, which keeps difficulty - 1 a valid
        // table row.
        this.difficulty = Math.min(Math.max(1, difficulty), 8);
        this.rules = cursor;
        this.cells = new FlagSet[25];

        for (int i = 0; i < this.cells.length; i++) {
            this.cells[i] = new FlagSet();
        }

        IntSet usedCells = new IntSet();
        int[] counts = (int[]) RandomUtil.pick(PuzzleRenderer.PAYOUT_TABLE[this.difficulty - 1]);

        // Groups 0, 1 and 2 place counts[0] cells of scale 2, counts[1] of scale 3 and counts[2]
        // of scale 0, from (group + 2) % 4. The three counts must add up to at most 25, or the
        // search for a free cell never ends.
        for (int group = 0; group < 3; group++) {
            for (int n = 0; n < counts[group]; n++) {
                int cell;

                // IntSet.add returns false for a cell that is already used, so drawing repeats
                // until it finds a fresh cell.
                do {
                    cell = RandomUtil.nextInt(25);
                } while (!usedCells.add(cell));

                this.cells[cell].scale = (group + 2) % 4;
            }
        }

        int extra = counts[3];
    }

    public final FlagSet cellAt(int x, int y) {
        // Row-major index with x and y each expected in 0 to 4; for example, (2, 3) gives 13.
        return this.cells[x * 5 + y];
    }

    public final int countOpenClues() {
        int count = 0;
        FlagSet[] cells = this.cells;
        int length = cells.length;

        for (int i = 0; i < length; ++i) {
            FlagSet cell = cells[i];
            if (cell.disabled && cell.scale > 0) {
                ++count;
            }
        }

        return count;
    }

    public final boolean isSolved() {
        FlagSet[] cells = this.cells;
        int length = cells.length;

        for (int i = 0; i < length; ++i) {
            FlagSet cell = cells[i];
            // Solved means every cell with scale above 1 is revealed; cells of scale 0 or 1 may
            // stay hidden.
            if (!cell.disabled && cell.scale > 1) {
                return false;
            }
        }

        return true;
    }

    public final boolean hasOpenEmptyCell() {
        FlagSet[] cells = this.cells;
        int length = cells.length;

        for (int i = 0; i < length; ++i) {
            FlagSet cell = cells[i];
            if (cell.disabled && cell.scale == 0) {
                return true;
            }
        }

        // Returns true when a revealed cell has scale 0 or the board is already solved; revealCell
        // then does nothing.
        return this.isSolved();
    }

    public final void revealCell(int x, int y) {
        if (!this.hasOpenEmptyCell()) {
            this.cellAt(x, y).disabled = true;
            byte b2;
            if (this.isSolved()) {
                // product starts at 0, so the first positive scale replaces it rather than
                // multiplying it. Revealed scales 2, 3 and 3 give 18, and no revealed positive
                // cell leaves 0.
                int product = 0;
                FlagSet[] cells = this.cells;
                int length = cells.length;
                for (int i = 0; i < length; ++i) {
                    FlagSet cell = cells[i];
                    if (cell.disabled && cell.scale > 0) {
                        if (product == 0) {
                            product = cell.scale;
                        } else {
                            product = product * cell.scale;
                        }
                    }
                }

                // The (short) cast keeps only the low 16 bits, so a product above 32767 arrives
                // wrapped.
                GameClient.gameHandle.sendPointRequest(SlotMode.FLIP, (byte) this.difficulty, (short) product);
                MenuCursor cursor = this.rules;
                int state = cursor.state;
                int rowOffset = cursor.rowOffset;
                if (cursor.navigator.isSolved()) {
                    boolean manyOpen;
                    // True when the navigator has 7 or more open clues.
                    if (cursor.navigator.countOpenClues() + 1 > 7) {
                        manyOpen = true;
                    } else {
                        manyOpen = false;
                    }

                    int streak;
                    if (manyOpen) {
                        streak = rowOffset + 1;
                    } else {
                        streak = 0;
                    }

                    // When the streak is at most 4, the level goes up by one, capped at 8; a
                    // longer streak jumps straight to 8.
                    if (streak <= 4) {
                        if (state < 8) {
                            state++;
                        }
                    } else {
                        state = 8;
                    }
                } else {
                    // When the navigator is not solved, the level becomes its open-clue count,
                    // capped at the current level and at least 1. With level 5, three open clues
                    // give 3 and no open clues give 1.
                    state = Math.max(Math.min(cursor.navigator.countOpenClues(), state), 1);
                }

                // The computed level is used only to decide whether the -8 request is sent.
                if (state == 8) {
                    b2 = -8;
                    GameClient.gameHandle.sendPointRequest(SlotMode.FLIP, b2, (short) 0);
                }
            } else if (this.rules.timer.isExpired()) {
                b2 = -9;
                GameClient.gameHandle.sendPointRequest(SlotMode.FLIP, b2, (short) 0);
            }

        }
    }
}
