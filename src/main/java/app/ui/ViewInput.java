/*
 * Collects touch focuses in a libGDX Array. dispatch appends one and raises changed, which stays
 * true until a reader resets it.
 */
package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * The touch focuses of a stage: a listener that takes the start of a drag dispatches a focus here,
 * so that the rest of the drag reaches it. changed tells that the focuses were altered.
 */
public final class ViewInput {
    public final Array<MoveEvent> touches = new Array<>();
    public boolean changed;

    public void dispatch(MoveEvent focus) {
        this.touches.add(focus);
        this.changed = true;
    }
}
