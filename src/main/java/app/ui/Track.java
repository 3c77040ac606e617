/*
 * An immutable record of a tracked group's id, appearance and marks; the marks array is stored as
 * passed.
 */
package app.ui;

/**
 * One tracked group the server reports: its id, the appearance it shows and its marks, each a time
 * and a value.
 */
public final class Track {
    public final int trackId;
    public final SlotInfo appearance;
    public final TrackMark[] marks;

    public Track(int trackId, SlotInfo appearance, TrackMark[] marks) {
        this.trackId = trackId;
        this.appearance = appearance;
        this.marks = marks;
    }
}
