package app.ui;

import com.badlogic.gdx.math.MathUtils;

/**
 * Action that moves a tracked value to a new target and stays active while the value is changing.
 */
public final class DragAction extends Action {

    public BattleUnitPanel entityCache;
    public float touchX;

    public DragAction(float x, BattleUnitPanel cache) {
        touchX = x;
        entityCache = cache;
    }

    @Override
    public int getActionType() {
        return 5;
    }

    @Override
    public boolean shouldSwipe() {
        // The last check is reached only when the experience bar is there and unsettled.
        final ProgressUpdater value = entityCache.xpBar;
        /** Only an enabled value that has not settled keeps the action going **/
        return value == null || MathUtils.isEqual(value.progress, value.targetProgress)
            || !entityCache.xpBar.active;
    }

    @Override
    public void recordSample() {
        final ProgressUpdater value = entityCache.xpBar;
        // With no tracked value the sample is dropped.
        if (value != null) {
            // Previous must take current before it is overwritten, because shouldSwipe compares
            // the two.
            value.progress = value.targetProgress;
            value.targetProgress = touchX;
            value.lastTickTime = System.currentTimeMillis();
        }
    }
}
