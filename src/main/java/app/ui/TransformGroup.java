/*
 * A transform node with a list of children; marking it dirty walks the whole subtree below it and
 * flags each node through its own markDirty.
 */
package app.ui;

public final class TransformGroup extends Transform2
{
    public ItemList children;

    public TransformGroup()
    {
        super();
        this.children = new ItemList();
    }

    /**
     * Marks this node and, recursively, every child; each child must be a Transform2.
     */
    @Override
    public final void markDirty()
    {
        super.dirty = true;

        for (int index = 0; index < this.children.items.size; ++index) {
            ((Transform2)this.children.items.get(index)).markDirty();
        }

    }
}
