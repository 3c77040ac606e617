package app.ui;

import com.badlogic.gdx.utils.Array;

/**
 * The touch focuses of a stage: a listener that takes the start of a drag dispatches a focus here,
 * so that the rest of the drag reaches it.
 */
public final class TouchFocusBus {
    public final Array<MoveEvent> focuses = new Array<>();

    public void dispatch(MoveEvent focus) {
        this.focuses.add(focus);
    }
}
