/*
 * Pairs a target and a level with its creation time in whole seconds since the Unix epoch.
 */
package app.ui;

public final class TimedSlot {
    public ActiveState target;
    public int level;
    public int timestamp = (int)(System.currentTimeMillis() / 1000L);

    public TimedSlot(ActiveState target, int level) {
        this.target = target;
        this.level = level;
    }
}
