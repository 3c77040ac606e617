/*
 * Tracks the row counts of one tree node. The counts live in a FenwickTree, so a parent can total
 * its children's rows quickly, and each child's state links back to its parent.
 */
package app.ui;

/**
 * What a TreeTableModel keeps for one node of its tree: whether it is expanded, how many rows each
 * of its children takes (the child's own row and, while it is expanded, those of its children),
 * and the states of those children that have one.
 */
public final class NodeState extends HashNode {
    public final NodeState parent;
    public boolean expanded;
    public FenwickTree rowSizes;
    public NodeState[] childStates;

    public NodeState(TreeNode node, NodeState parent) {
        super(node);
        this.parent = parent;
        // The number of child slots comes from getDepth.
        int children = node.getDepth();
        this.childStates = new NodeState[children];
        this.rowSizes = new FenwickTree(children + 1);
        // Every child starts counted as one row, its own, because none is expanded yet. accumulate
        // then builds the sums, so three children total three rows.
        this.rowSizes.fillValue = 1;
        this.rowSizes.size = children;
        this.rowSizes.fillFrom(0, children);
        this.rowSizes.accumulate(0, children);
    }
}
