/*
 * Interns field places in a static map, so each side and slot pair has one shared instance, built
 * the first time of or fromCode asks for it.
 */
package app.ui;

import java.util.HashMap;

/**
 * A place on the battle field: a side and a slot on that side. One instance stands for each place,
 * so places compare with == and serve as map keys. Callers read the side and the slot under several
 * names; each group of fields holds the same value.
 */
public final class ActionTarget {
    static final HashMap<Integer, ActionTarget> PLACES = new HashMap<>();

    public final byte side, sideId, sideIndex, row, highNibble;
    public final byte slot, slotIndex, column, lowNibble, subIndex, index, unitIndex;

    /** How many targets the choice for the creature at the place picks; 0 while none is asked (BattleRoundTask). */
    public int targetCount;

    ActionTarget(byte side, byte slot) {
        this.side = this.sideId = this.sideIndex = this.row = this.highNibble = side;
        this.slot = this.slotIndex = this.column = this.lowNibble = this.subIndex = this.index = this.unitIndex = slot;
    }

    public static ActionTarget of(int side, int slot) {
        // The key packs the side into bits 8 to 15 and the slot into bits 0 to 7, so side 1, slot
        // 2 gives 258; only the low 8 bits of each take part, matching the byte casts.
        return PLACES.computeIfAbsent((side & 255) << 8 | slot & 255, key -> new ActionTarget((byte) side, (byte) slot));
    }

    /** The place packed in one byte: the side in the high nibble, the slot in the low one. */
    public static ActionTarget fromCode(byte code) {
        // E.g. code 0x23 gives side 2, slot 3; the masks keep both in 0 to 15 even for a negative
        // byte.
        return of(code >> 4 & 15, code & 15);
    }

    public byte getBattlerSlot() {
        return this.side;
    }

    public byte getSlotIndex() {
        return this.slot;
    }

    @Override
    public String toString() {
        return this.side + ":" + this.slot;
    }
}
