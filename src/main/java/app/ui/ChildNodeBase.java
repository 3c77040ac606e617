/*
 * Stores an ActionNode's children and sets its height from getDepth.
 */
package app.ui;

/**
 * A tree node over child nodes: getChild picks the child for the given values, and the node's
 * height is its depth, set once the children are in place.
 */
public abstract class ChildNodeBase extends ActionNode {
    public final ActionNode[] children;

    public ChildNodeBase(byte kind, int weight, ActionNode[] children) {
        super(kind, weight);
        this.children = children;
        // getDepth runs inside this constructor, after children is set but before subclass field
        // initialisers, so it can rely on children only.
        this.height = this.getDepth();
    }

    public abstract ActionNode getChild(int a, int b, int c);

    public abstract int getDepth();
}
