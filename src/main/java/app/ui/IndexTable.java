/*
 * StatBlock2 built with a fixed list of twenty values, two of them -1.
 */
package app.ui;

public final class IndexTable extends StatBlock2 {
    public static IndexTable instance;

    public IndexTable() {
        super(0, 1, 2, 3, 0, 1, 2, 3, 4, 6, 9, -1, 10, -1, 7, 8, 11, 12, 13, 14);
    }
}
