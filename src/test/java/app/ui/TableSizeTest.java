/*
 * Builds a one-row, two-cell table with padding and per-cell spacing, and checks the minimum and
 * preferred widths that computeSize adds up.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** A table's size is its cells' sizes, the larger of two neighbouring spaces, and its padding. */
class TableSizeTest {
    private static Widget sized(int minWidth, int prefWidth) {
        Widget widget = new Widget();
        widget.setMinSize(minWidth, 0);
        widget.setPreferredSize(prefWidth, 0);
        return widget;
    }

    @Test
    void neighbouringSpacesDoNotAddUpAndTheLastColumnHasNone() {
        LayoutEngine table = new LayoutEngine();
        table.setContainer(new Widget());
        table.pad(5);
        table.add(sized(30, 50)).space(4);
        table.add(sized(20, 40)).space(6);

        table.computeSize();

        // Here 4 + 2 is the 6 between the cells, the larger of 4 and 6; the second cell's 6 adds
        // nothing because it ends the row; and 10 is the 5 of padding on each side.
        assertEquals(30 + 4 + 20 + 2 + 10, table.minWidth);
        // The preferred width is built the same way, with 50 and 40 as the cells' sizes.
        assertEquals(50 + 4 + 40 + 2 + 10, table.prefWidth);
        assertEquals(1, table.rowCount);
    }
}
