/*
 * Action with priority 20 whose apply does nothing; it counts as done once more than 500 time
 * units have passed since isDone was first called.
 */
package app.ui;

/** Completes 500 ms after it is first polled. */
public final class DelayedTrigger extends Action {

    public long startTick = -1;

    @Override
    public final int getPriority() {
        return 20;
    }

    @Override
    public final boolean isDone() {
        if (startTick == -1) {
            startTick = TimeState.currentTime;
        }
        return ((TimeState.currentTime - startTick) > 500);
    }

    @Override
    public final void apply() {

    }

}
