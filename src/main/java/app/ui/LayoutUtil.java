/*
 * Holds static helpers only; the private constructor keeps anyone from making an instance.
 */
package app.ui;

/**
 * Builds the groups of a Layout row by row.
 */
public final class LayoutUtil {
    private LayoutUtil() {
    }

    /**
     * Adds the widgets to group, then group and a gap after it to row, and returns row so the next
     * call goes on from there.
     */
    public static ChildGroup addRow(ChildGroup group, Widget[] widgets, ChildGroup row, int gap) {
        // Example: three calls in a row, each given the row returned by the one before, stack
        // three groups, each followed by its own gap.
        return row.addGroup(group.addWidgets(widgets)).addGap(gap);
    }
}
