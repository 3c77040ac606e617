package app.ui;

import com.badlogic.gdx.math.MathUtils;

/**
 * Action that moves a tracked value to a new target and stays active while the value is changing.
 */
public final class DragAction extends Action {

    public FishTable entityCache;
    public float touchX;

    public DragAction(float x, FishTable cache) {
        touchX = x;
        entityCache = cache;
    }

    @Override
    public int getActionType() {
        return 5;
    }

    @Override
    public boolean shouldSwipe() {
        // The cast is reached only when trackedValue is non-null and unsettled, so it must then be
        // a FlaggedTrackedFloat or this throws.
        final TrackedFloat value = entityCache.trackedValue;
        /** Only an enabled value that has not settled keeps the action going **/
        return value == null || MathUtils.isEqual(value.previous, value.current)
            || !((FlaggedTrackedFloat) entityCache.trackedValue).enabled;
    }

    @Override
    public void recordSample() {
        final TrackedFloat value = entityCache.trackedValue;
        // With no tracked value the sample is dropped.
        if (value != null) {
            // Previous must take current before it is overwritten, because shouldSwipe compares
            // the two.
            value.previous = value.current;
            value.current = touchX;
            value.changeTime = System.currentTimeMillis();
        }
    }
}
