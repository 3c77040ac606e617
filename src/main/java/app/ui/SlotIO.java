/*
 * Writes each part in one pass, with the mask first so the reader knows which packed shorts
 * follow.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Writes a SlotState the way RecordDecoder.readSlotMask reads it: the flags, a mask with one bit
 * per slot that differs from the defaults, then for each such slot, in EquipSlot.all order, its
 * value in the low 10 bits and its tag in the upper 6 (all ones for -1).
 */
public final class SlotIO {
    public static void write(ByteBuffer buffer, SlotState state) {
        buffer.put(state.flags);
        short mask = 0;
        for (EquipSlot slot : EquipSlot.all) {
            if (state.slots[slot.id] != SlotState.defaultSlots[slot.id] || state.tags[slot.id] != 0) {
                // The mask is a short, so slot ids must stay below 16.
                mask |= (short) (1 << slot.id);
            }
        }
        buffer.putShort(mask);
        for (EquipSlot slot : EquipSlot.all) {
            if ((mask & 1 << slot.id) != 0) {
                // A value of 300 with tag 5 packs to 300 | 5 << 10 = 5420, and a value of -1 with
                // tag -1 sets all 16 bits. A value above 1023 keeps only its low 10 bits.
                int value = state.slots[slot.id] == -1 ? 1023 : state.slots[slot.id] & 1023;
                int tag = state.tags[slot.id] == -1 ? 63 : state.tags[slot.id] & 63;
                buffer.putShort((short) (value | tag << 10));
            }
        }
    }
}
