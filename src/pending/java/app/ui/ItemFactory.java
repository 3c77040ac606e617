package app.ui;

public final class ItemFactory extends Pool {
    @Override
    public final Object newObject() {
        // Each call creates a fresh instance for the pool to hand out.
        return new DragState();
    }
}
