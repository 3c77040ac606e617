/*
 * Pairs the last reported server time with the local millisecond clock at arrival; each instance
 * copies that pair once, when it is built.
 */
package app.ui;

/**
 * The last time a server reported, with the local monotonic time (in ms) at which it arrived;
 * available once some server has reported its time through record.
 */
public final class ClockSample {
    public static long lastServerTime;
    public static long lastLocalTime;
    public final long serverTime;
    public final long localTime;

    public ClockSample() {
        // Locks the same class monitor as record, so both copied values come from a single report.
        synchronized (ClockSample.class) {
            this.serverTime = lastServerTime;
            this.localTime = lastLocalTime;
        }
    }

    public static synchronized void record(long serverTimeMillis) {
        lastServerTime = serverTimeMillis;
        lastLocalTime = System.nanoTime() / 1000000L;
    }

    public final boolean isAvailable() {
        return this.serverTime != 0L;
    }
}
