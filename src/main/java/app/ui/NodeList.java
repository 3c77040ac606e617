/*
 * A tree node that keeps its children in an ArrayList and reports the child count through
 * getDepth. getParent and getItem return null. insertChild leaves children unchanged. For each
 * bound tree-table model holding state for the child, it instead widens that state's row-size
 * Fenwick tree and child-state array by one slot at index. It then inserts a visible row when that
 * state is expanded, and its assertions compare the sizes with child.getDepth().
 */
package app.ui;

import java.util.ArrayList;

public abstract class NodeList extends AbstractTaskBase implements ReadableResource {
    public final ArrayList children = new ArrayList();
    public SourceHolder[] bindings;

    @Override
    public final Object getItem(int index) {
        return null;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final TreeNode getParent() {
        return null;
    }

    @Override
    public final boolean isLeaf() {
        return false;
    }

    @Override
    public final int getDepth() {
        return this.children.size();
    }

    @Override
    public final TreeNode getChild(int index) {
        return (TreeNode) this.children.get(index);
    }

    @Override
    public final int indexOf(TreeNode node) {
        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            if (this.children.get(i) == node) {
                return i;
            }
        }

        return -1;
    }

    public final void insertChild(int index, TreeNode child) {
        SourceHolder[] bindings = this.bindings;
        if (bindings != null) {
            for (SourceHolder source : bindings) {
                TreeTableModel area = source.source;
                // Bindings whose model keeps no state for this child are skipped.
                NodeState state = (NodeState) HashNode.find(area.nodeStates, child);
                if (state != null) {
                    FenwickTree itemsTree = state.rowSizes;
                    if (itemsTree != null) {
                        assert index <= itemsTree.size;

                        // Converts the tree back to per-row values with differences, growing into
                        // an array of exactly size + 1 when full. It then shifts entries from
                        // index one place right, fills the opened slot through fillFrom and
                        // rebuilds the sums with accumulate.
                        int childCount = itemsTree.size;
                        int newCapacity = childCount + 1;
                        if (newCapacity >= itemsTree.nodes.length) {
                            int[] expandedNodes = new int[newCapacity];
                            itemsTree.differences(0, childCount, expandedNodes);
                            itemsTree.nodes = expandedNodes;
                        } else {
                            itemsTree.differences(0, childCount, itemsTree.nodes);
                        }

                        System.arraycopy(itemsTree.nodes, index, itemsTree.nodes, index + 1, itemsTree.size - index);
                        itemsTree.size = newCapacity;
                        itemsTree.fillFrom(index, 1);
                        itemsTree.accumulate(0, newCapacity);
                        assert state.rowSizes.size == child.getDepth();
                    }

                    if (state.childStates != null) {
                        // The new array's length is taken from child.getDepth(). The entries
                        // before index are copied as they are and the rest move up one, leaving a
                        // null slot at index.
                        NodeState[] expandedItems = new NodeState[child.getDepth()];
                        System.arraycopy(state.childStates, 0, expandedItems, 0, index);
                        NodeState[] items = state.childStates;
                        System.arraycopy(items, index, expandedItems, index + 1, items.length - index);
                        state.childStates = expandedItems;
                    }

                    // Only an expanded state changes the visible rows: the row of the child's
                    // index-th child gets one new row inserted there.
                    if (area.isExpanded(state)) {
                        int row = area.rowIndexOf(child.getChild(index));
                        assert row < area.rowCount;

                        area.insertRows(row, 1);
                    }
                }
            }
        }
    }
}
