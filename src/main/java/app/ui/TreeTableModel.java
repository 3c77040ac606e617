/*
 * Keeps one NodeState per node in a chained hash table, each holding the expanded flag, links to
 * its parent's and children's states, and a Fenwick tree of the rows each child's subtree takes.
 * Recounting rebuilds those sizes from the root down, and rowOf and nodeAt turn a node into its
 * row and back by summing them. setModel must run first, since it makes the headers, binds to the
 * model and expands the root; layout and rendering then read a second Fenwick tree of column
 * widths.
 */
package app.ui;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A table whose rows are the nodes of a NodeList tree: the root's children, each expanded node
 * followed by the rows of its own children. Column c of a row shows the node's item c, drawn by
 * the renderer (CellRenderer) set for the item's class, or as text, under the column's header. The
 * table binds itself to its model, which tells it of added nodes (NodeList.insertChild,
 * LayoutNode.setDirty). Each column is as wide as its header asks, at least 1 + 2 * level, and
 * the columns are widened to the table's width when they ask less or when fillWidth is set
 * (SizeUpdater).
 */
public class TreeTableModel extends Widget {
    public static final int ROW_HEIGHT = 20;
    public static final int INDENT = 12;
    public NodeList model;
    /** The NodeState of each node that has one, by node. */
    public HashNode[] nodeStates = new HashNode[16];
    public int stateCount;
    public int rowCount;
    public int columnCount;
    public ColumnHeader[] items;
    /** How far from a column's edge its divider can be grabbed. */
    public int level = 3;
    public boolean fillWidth;
    public final SizeUpdater columnSizes = new SizeUpdater(this);
    /** The measured height of each row; null while every row is ROW_HEIGHT high. */
    public FenwickTree rowHeights;
    public final HashMap<Class<?>, CellRenderer> renderers = new HashMap<>();
    public final StringCellRenderer textRenderer = new StringCellRenderer();

    public void setModel(NodeList model, String... columnNames) {
        this.model = model;
        this.columnCount = columnNames.length;
        this.items = new ColumnHeader[columnNames.length];
        for (int column = 0; column < columnNames.length; column++) {
            this.items[column] = new ColumnHeader(columnNames[column]);
            this.attachChild(this.items[column]);
        }
        SourceHolder[] bindings = model.bindings == null ? new SourceHolder[0] : model.bindings;
        bindings = Arrays.copyOf(bindings, bindings.length + 1);
        bindings[bindings.length - 1] = new SourceHolder(this);
        model.bindings = bindings;
        // The reset comes before the root's state is made, so that state survives it.
        this.nodeStates = new HashNode[16];
        this.stateCount = 0;
        // countRows descends only into expanded states, so the root must be expanded for its
        // children to get rows.
        this.stateOf(model).expanded = true;
        this.insertRows(0, 0);
    }

    public void setCellRenderer(Class<?> type, CellRenderer renderer) {
        this.renderers.put(type, renderer);
    }

    /** The node's state, made on the first call together with those of its ancestors. */
    public NodeState stateOf(TreeNode node) {
        NodeState state = (NodeState) HashNode.find(this.nodeStates, node);
        if (state == null) {
            TreeNode parent = node.getParent();
            NodeState parentState = parent == null ? null : this.stateOf(parent);
            state = new NodeState(node, parentState);
            if (parentState != null) {
                parentState.childStates[parent.indexOf(node)] = state;
            }
            // The table grows before the slot is picked, so the mask fits the array the state goes
            // into; a new state goes at the head of its chain.
            this.nodeStates = HashNode.resize(this.nodeStates, ++this.stateCount);
            int slot = state.hash & (this.nodeStates.length - 1);
            state.next = this.nodeStates[slot];
            this.nodeStates[slot] = state;
        }
        return state;
    }

    /** True when the node and every node above it are expanded, so its children have rows. */
    public static boolean isExpanded(NodeState state) {
        for (; state != null; state = state.parent) {
            if (!state.expanded) {
                return false;
            }
        }
        return true;
    }

    public void setExpanded(TreeNode node, boolean expanded) {
        this.stateOf(node).expanded = expanded;
        this.insertRows(0, 0);
    }

    /** The row of a node whose parent is expanded; the root is row -1. */
    public int rowOf(TreeNode node) {
        TreeNode parent = node.getParent();
        if (parent == null) {
            return -1;
        }
        NodeState parentState = this.stateOf(parent);
        // The parent's row, one more for the parent itself, then the rows that the earlier
        // siblings' subtrees take. Take root children A (expanded, with two leaf children) and B:
        // the root's sizes are 3 and 1, so B is row -1 + 1 + 3 = 3.
        return this.rowOf(parent) + 1 + parentState.rowSizes.prefixSum(parent.indexOf(node));
    }

    public int rowIndexOf(TreeNode node) {
        return this.rowOf(node);
    }

    public TreeNode nodeAt(int row) {
        NodeState state = this.stateOf(this.model);
        while (true) {
            // The child whose block holds row is found, and the earlier blocks are taken off. A
            // remainder of 0 is the child itself; otherwise the child's own row is taken off too
            // and the search goes on inside it. In the tree above, row 2 leaves 2 in A's block,
            // then 1 inside A, which is A's second child.
            int index = state.rowSizes.findIndex(row);
            TreeNode child = ((TreeNode) state.key).getChild(index);
            row -= state.rowSizes.prefixSum(index);
            if (row == 0) {
                return child;
            }
            row--;
            state = state.childStates[index];
        }
    }

    /**
     * Rows came at row, or a node was expanded or collapsed: the row counts of every expanded node
     * are summed again from its children's.
     */
    public void insertRows(int row, int count) {
        // The arguments are not read: every change recounts the whole visible tree before layout
        // and repaint.
        this.rowCount = this.countRows(this.stateOf(this.model));
        this.relayout();
        this.invalidate();
    }

    private int countRows(NodeState state) {
        int total = 0;
        for (int index = 0; index < state.rowSizes.size; index++) {
            NodeState child = state.childStates[index];
            // A child with no state, or a collapsed one, takes only its own row.
            int rows = 1 + (child != null && child.expanded ? this.countRows(child) : 0);
            state.rowSizes.adjust(index, rows);
            total += rows;
        }
        return total;
    }

    /** The renderer of the node's item in that column, holding the item; null for no item. */
    public CellRenderer cellAt(int row, int column, TreeNode node) {
        Object item = node.getItem(column);
        if (item == null) {
            return null;
        }
        // Only the item's exact class is matched, and anything else falls to the text renderer.
        // One renderer object serves every cell of its class, so its tag holds only until the next
        // call.
        CellRenderer renderer = this.renderers.getOrDefault(item.getClass(), this.textRenderer);
        renderer.setTag(item);
        return renderer;
    }

    public void invalidateCell(int row, int column) {
        this.invalidate();
    }

    public boolean isDirty() {
        return this.fillWidth;
    }

    public int totalSize() {
        return this.getInnerWidth();
    }

    public int getColumnX(int column) {
        // The inner x plus the widths of the earlier columns, so getColumnX(columnCount) is the
        // last column's right edge.
        return this.getInnerX() + this.columnSizes.prefixSum(column);
    }

    @Override
    public void layoutChildren() {
        if (this.items == null) {
            return;
        }
        FenwickTree sizes = this.columnSizes;
        if (sizes.nodes.length < this.columnCount) {
            sizes.nodes = new int[this.columnCount];
        }
        sizes.size = this.columnCount;
        sizes.fillFrom(0, this.columnCount);
        sizes.accumulate(0, this.columnCount);
        for (int column = 0; column < this.columnCount; column++) {
            // Each header spans its column along the top, one row high, which is why getRowY
            // starts the rows ROW_HEIGHT lower.
            this.items[column].setPosition(this.getColumnX(column), this.getInnerY());
            this.items[column].setSize(this.getColumnX(column + 1) - this.getColumnX(column), ROW_HEIGHT);
        }
    }

    public int getRowY(int row) {
        return this.getInnerY() + ROW_HEIGHT + (this.rowHeights != null ? this.rowHeights.prefixSum(row) : row * ROW_HEIGHT);
    }

    @Override
    public int getPreferredHeight() {
        // The top of the row past the last gives the header plus every row: 5 uniform rows make 20
        // + 100 = 120, before padding.
        return this.getRowY(this.rowCount) - this.getInnerY() + this.totalPaddingY();
    }

    @Override
    public void onRender(GuiContext gui) {
        for (int row = 0; row < this.rowCount; row++) {
            TreeNode node = this.nodeAt(row);
            int indent = 0;
            // The root's children get no indent, and their children get 12.
            for (TreeNode parent = node.getParent(); parent != this.model; parent = parent.getParent()) {
                indent += INDENT;
            }
            int height = this.getRowY(row + 1) - this.getRowY(row);
            for (int column = 0; column < this.columnCount; column++) {
                CellRenderer cell = this.cellAt(row, column, node);
                if (cell != null) {
                    int x = this.getColumnX(column) + (column == 0 ? indent : 0);
                    // A cell spans getWidth columns, at least one and cut off at the last column.
                    // Among four columns, a width-2 cell in column 1 ends at column 3's edge, and
                    // the loop then skips column 2.
                    int end = this.getColumnX(Math.min(this.columnCount, column + Math.max(1, cell.getWidth())));
                    cell.createWindow(x, this.getRowY(row), end - x, height, false).render(gui);
                    column += Math.max(cell.getWidth() - 1, 0);
                }
            }
        }
    }
}
