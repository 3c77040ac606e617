/*
 * Measures wall-clock milliseconds with System.currentTimeMillis from construction, or from the
 * last restart.
 */
package app.ui;

/**
 * The time since a widget's animation was restarted.
 */
public final class ElapsedTimer implements Timer {
    public final Widget widget;
    public long start = System.currentTimeMillis();

    public ElapsedTimer(final Widget widget) {
        this.widget = widget;
    }

    @Override
    public int getElapsed() {
        // The long difference is capped at Integer.MAX_VALUE before the cast, so after about 24.8
        // days the result stays at that maximum rather than wrapping to a negative number.
        return (int) Math.min(Integer.MAX_VALUE, System.currentTimeMillis() - this.start);
    }

    @Override
    public void restart() {
        this.start = System.currentTimeMillis();
    }
}
