/*
 * Holds two separate copies of one TimedStateTable that differ only in the StateFlags.DEFAULT
 * flag, false on first and true on second; width, height and shape start unset.
 */
package app.ui;

public final class PairedSource {
    public final TimedStateTable first;
    public final TimedStateTable second;
    public int width;
    public int height;
    public ClipShape shape;

    public PairedSource(TimedStateTable source) {
        this.first = new TimedStateTable(source);
        PathOptions flag = StateFlags.DEFAULT;
        this.first.setFlag(flag, false);
        this.second = new TimedStateTable(source);
        this.second.setFlag(flag, true);
    }
}
