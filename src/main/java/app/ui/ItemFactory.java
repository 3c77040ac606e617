package app.ui;

import com.badlogic.gdx.utils.Pool;

public final class ItemFactory extends Pool {
    @Override
    public final Object newObject() {
        // Each call creates a fresh instance for the pool to hand out.
        return new DragState();
    }
}
