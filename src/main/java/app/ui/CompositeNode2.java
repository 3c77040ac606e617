package app.ui;

public final class CompositeNode2 extends Transform2
{
    public ItemList children;

    public CompositeNode2()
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
