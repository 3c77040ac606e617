package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class TreeTableRowsTest {
    @Test
    void aChildAddedUnderAnExpandedNodeTakesTheRowAfterItAndPushesLaterNodesDown() {
        NodeList root = new NodeList() {
        };
        LayoutNode first = new LayoutNode(root, "first", 1);
        LayoutNode last = new LayoutNode(root, "last", 2);
        root.children.add(first);
        root.children.add(last);
        TreeTableModel table = new TreeTableModel();
        table.setModel(root, 2);
        table.setExpanded(first, true);
        LayoutNode older = first.addChild("older", 3);
        LayoutNode newer = first.addChild("newer", 4);

        assertEquals(4, table.rowCount);
        assertSame(older, table.nodeAt(1));
        assertSame(newer, table.nodeAt(2));
        assertSame(last, table.nodeAt(3));
        assertEquals(3, table.rowOf(last));
    }
}
