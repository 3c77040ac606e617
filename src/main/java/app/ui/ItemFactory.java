/*
 * A libGDX pool that creates DragState objects on demand and can return a whole list at once.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool;

public final class ItemFactory extends Pool {
    @Override
    public final Object newObject() {
        return new DragState();
    }

    public final void freeAll(ActorList items) {
        for (int i = 0; i < items.size; i++) {
            this.free(items.get(i));
        }
    }
}
