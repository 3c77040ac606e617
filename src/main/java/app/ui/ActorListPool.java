/*
 * Recycles ActorList instances; newObject builds a fresh ordered list of 16 slots when the pool is
 * empty.
 */
package app.ui;

import com.badlogic.gdx.utils.Pool;

/**
 * Hands out ActorList instances, creating new ones when none are pooled.
 */
public final class ActorListPool extends Pool {
    public ActorListPool() {
        super(16);
    }

    @Override
    public final Object newObject() {
        return new ActorList();
    }
}
