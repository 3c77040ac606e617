/*
 * Wraps exactly one child: it takes the child's weight, returns that child whatever the arguments,
 * and reports a depth ten above the child's height.
 */
package app.ui;

public final class SingleChildNode extends ChildNodeBase
{
    public SingleChildNode(final byte b, final ActionNode child) {
        super(b, child.getWeight(), new ActionNode[] { child });
    }
    
    @Override
    public final ActionNode getChild(final int n, final int n2, final int n3) {
        return this.children[0];
    }
    
    @Override
    public final int getDepth() {
        return this.children[0].height + 10;
    }
}
