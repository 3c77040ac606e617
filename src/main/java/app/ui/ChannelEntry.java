/*
 * Type and timestamp are fixed at construction. The remaining fields are public and mutable, and
 * they are filled in after the entry is made.
 */
package app.ui;

/**
 * One recorded input event (InputRecorder), as ChannelEncoder sends it: its type, when it
 * happened, and by type the channel, value, mode and position it carries.
 */
public final class ChannelEntry {
    public final byte type;
    public final long timestamp;
    public byte channel;
    public byte value;
    public byte mode;
    public short x;
    public short y;

    /**
     * Leaves channel, value, mode, x and y at zero until a caller sets them.
     */
    public ChannelEntry(byte type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    /** Entries go out in the order they happened, since their times are sent as deltas. */
    public final long getSortKey() {
        return this.timestamp;
    }
}
