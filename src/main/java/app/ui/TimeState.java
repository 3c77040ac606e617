/*
 * Shares three static long time fields; getTimestamp() returns only currentTime.
 */
package app.ui;

/**
 * Holds the current timestamp.
 */
public abstract class TimeState {
    public static long
            startTime,
            currentTime,
            elapsedTotal;
    public static long getTimestamp() {
        return currentTime;
    }
}
