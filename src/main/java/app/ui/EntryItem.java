/*
 * load only stores the reference it is given, so calling it again replaces the earlier appearance.
 */
package app.ui;

/**
 * One appearance that an entry of an EntryListPacket carries, loaded from the packet.
 */
public final class EntryItem {
    public SlotInfo appearance;

    public void load(SlotInfo appearance) {
        this.appearance = appearance;
    }
}
