/*
 * Checks TreeTableModel's row bookkeeping and column widths. Children added under an expanded node
 * are given the rows right after it, in the order they were added, and later nodes move down.
 * Column widths stretch to fill the inner width.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class TreeTableRowsTest {
    @Test
    void aChildAddedUnderAnExpandedNodeTakesTheRowAfterItAndPushesLaterNodesDown() {
        // An empty subclass is enough, since the test uses only its children list.
        NodeList root = new NodeList() {
        };
        LayoutNode first = new LayoutNode(root, "first", 1);
        LayoutNode last = new LayoutNode(root, "last", 2);
        root.children.add(first);
        root.children.add(last);
        TreeTableModel table = new TreeTableModel();
        table.setModel(root, "key", "value");
        // first is expanded before its children are added, so they become rows at once.
        table.setExpanded(first, true);
        LayoutNode older = first.addChild("older", 3);
        LayoutNode newer = first.addChild("newer", 4);

        // The rows are first, older, newer, last.
        assertEquals(4, table.rowCount);
        assertSame(older, table.nodeAt(1));
        assertSame(newer, table.nodeAt(2));
        assertSame(last, table.nodeAt(3));
        assertEquals(3, table.rowOf(last));
    }

    @Test
    void columnsNarrowerThanTheTableShareOutTheRestOfItsWidth() {
        NodeList root = new NodeList() {
        };
        TreeTableModel table = new TreeTableModel();
        table.setModel(root, "key", "value");
        table.setSize(400, 100);
        // Widths are only laid out once a size is set.
        table.layoutChildren();

        int first = table.getColumnX(1) - table.getColumnX(0);
        int second = table.getColumnX(2) - table.getColumnX(1);
        // The two columns together fill the inner width exactly.
        assertEquals(table.getInnerWidth(), first + second);
        assertEquals(first, table.items[0].getWidth());
        // Neither column is narrower than its item's preferred width.
        assertEquals(true, first >= table.items[0].getPreferredWidth() && second >= table.items[1].getPreferredWidth());
    }
}
