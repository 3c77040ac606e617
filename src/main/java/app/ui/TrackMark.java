/*
 * An immutable pair of an int time and a short value.
 */
package app.ui;

/**
 * One mark of a {@link Track}: a time in seconds and the value it holds.
 */
public final class TrackMark {
    public final int timestamp;
    public final short value;

    public TrackMark(int timestamp, short value) {
        this.timestamp = timestamp;
        this.value = value;
    }
}
