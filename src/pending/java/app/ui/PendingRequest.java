package app.ui;

import java.util.ArrayList;

/**
 * A record bundle as the server sends it: the item, its slot state, the holder of its id if it has
 * one, and its units.
 */
public final class PendingRequest {
    public final ItemData item;
    public final SlotState slotState;
    public IdHolder idHolder;
    public ArrayList<Creature> units;

    public PendingRequest(ItemData item, SlotState state) {
        this.item = item;
        this.slotState = state;
    }
}
