/*
 * Key type that adds a mutable offset vector to PairBase; two keys are equal when they are the
 * same object or share both the first value and the offset.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class PairKey extends PairBase {

    public final Vector3 offset = new Vector3();

    @Override
    public final boolean equals(Object other) {
        boolean equal = false;
        if (other instanceof PairKey) {
            PairKey key = (PairKey) other;
            if (key != null)
                equal = key == this || first.equals(key.first) && offset.equals(key.offset);
            if (equal)
                return true;
        }
        return false;
    }
}
