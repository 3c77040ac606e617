/*
 * Contract for a tree node that exposes its parent, children by index, depth, leaf status, indexed
 * items and a reset.
 */
package app.ui;

public interface TreeNode {

    Object getItem(int index);

    void reset();

    TreeNode getParent();

    boolean isLeaf();

    int getDepth();

    TreeNode getChild(int index);

    int indexOf(TreeNode child);
}
