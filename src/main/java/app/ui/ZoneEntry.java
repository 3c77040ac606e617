/*
 * Holds one listed zone. id, value and open are fixed at construction, while data is set later
 * through setData.
 */
package app.ui;

/**
 * One zone of the server's zone list (ZoneListPacket): its id, a value, whether it is open, and
 * the data the server attached to it.
 */
public final class ZoneEntry {
    public final int id;
    public final int value;
    public final boolean open;
    /**
     * Null until setData is called.
     */
    public byte[] data;

    public ZoneEntry(int id, int value, boolean open) {
        this.id = id;
        this.value = value;
        this.open = open;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
