/*
 * Holds two separate tables built from one timed state table; they differ only in the DEFAULT
 * flag, which is off in the first and on in the second.
 */
package app.ui;

public final class StateTablePair {
    public final TimedStateTable firstSource, secondSource;
    public ClipShape handler;
    public int counter, syncCount;

    public StateTablePair(TimedStateTable data) {
        firstSource = new TimedStateTable(data);
        firstSource.setFlag(StateFlags.DEFAULT, false);
        secondSource = new TimedStateTable(data);
        secondSource.setFlag(StateFlags.DEFAULT, true);
    }
}
