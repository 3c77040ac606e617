/*
 * Holds a kind and weight fixed at construction, while height stays mutable, starting at 0, for
 * the code that builds the tree to set.
 */
package app.ui;

/**
 * A node of a weighted tree: its kind, the weight it is chosen by and its height over the leaves
 * under it (0 for a leaf). A ChildNodeBase holds children.
 */
public abstract class ActionNode {
    public final byte kind;
    public final int weight;
    public int height;

    public ActionNode(byte kind, int weight) {
        this.kind = kind;
        this.weight = weight;
    }

    public int getWeight() {
        return this.weight;
    }
}
