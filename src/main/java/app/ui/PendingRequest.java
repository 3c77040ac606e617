/*
 * Stores one item object under four fields, item, info, monster and entry, all set to the same
 * reference, so a change made through one field shows through all of them.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A record bundle as the server sends it: the item, its slot state, the holder of its id if it has
 * one, and its units.
 */
public final class PendingRequest {
    public final ItemData item;
    /** The record's item under the name the character panel reads it by: the character's id and name. */
    public final ItemData info;
    public final SlotState slotState;
    /**
     * The constructor leaves idHolder, units and pending unset.
     */
    public IdHolder idHolder;
    public ArrayList<Creature> units;
    /** The record's item under the name a naming answer reaches it by (SelectMonsterPacket). */
    public final ItemData monster;
    /** The record's item under the name a refused request's reply reaches it by (TradeReply). */
    public final ItemData entry;
    /** The window that waits on this request's answer; null once answered. */
    public Widget pending;

    public PendingRequest(ItemData item, SlotState state) {
        this.item = item;
        this.info = item;
        this.monster = item;
        this.entry = item;
        this.slotState = state;
    }

    /** The record's summary as a character's save slot shows it: name, nickname, money, save time and play time. */
    public ItemData getSummary() {
        return this.item;
    }

    /** The unit at the given party place, or null where the party has none. */
    public Creature getMember(byte index) {
        // A null list or an index past its end gives null; for example, with three units, index 3
        // gives null.
        return this.units != null && index < this.units.size() ? this.units.get(index) : null;
    }
}
