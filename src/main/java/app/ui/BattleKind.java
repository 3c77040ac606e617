/*
 * Maps the battle format byte to per-side slot counts and a text id; NONE is the fallback for
 * unknown codes and sits last in ALL.
 */
package app.ui;

/**
 * The format of a battle: how many creatures each side has on the field at once. ALL keeps the
 * formats a duel offers first, in the order the duel dialog lists them; nameId is the text that
 * names a format.
 */
public enum BattleKind {
    STANDARD(0, 1, 1),
    DOUBLE_BATTLE(1, 2, 2),
    TRIPLE_BATTLE(2, 3, 3),
    ROTATION_BATTLE(3, 3, 3),
    HORDE_BATTLE(4, 1, 5),
    RAID_BATTLE(5, 1, 1),
    V4(6, 4, 4),
    SPECIAL(7, 1, 1),
    CUSTOM(8, 1, 1),
    FULL(9, 6, 6),
    NONE(-1, 0, 0);

    public static final BattleKind[] ALL = values();
    public final byte code;
    public final int nameId;
    public final byte ownSlots;
    public final byte foeSlots;

    BattleKind(int code, int ownSlots, int foeSlots) {
        this.code = (byte) code;
        // Text ids follow the code: DOUBLE_BATTLE with code 1 gets 5101, and NONE gets 5099.
        this.nameId = 5100 + code;
        this.ownSlots = (byte) ownSlots;
        this.foeSlots = (byte) foeSlots;
    }

    public static BattleKind fromCode(byte code) {
        for (BattleKind kind : ALL) {
            if (kind.code == code) {
                return kind;
            }
        }
        // Unknown codes give NONE, whose zero slot counts make isValidSlot false for every slot.
        return NONE;
    }

    public final int getNameId() {
        return this.nameId;
    }

    /**
     * How many creatures side 0 or side 1 has on the field.
     */
    public final byte count(int side) {
        // Any side other than 0 counts as the foe's side.
        return side == 0 ? this.ownSlots : this.foeSlots;
    }

    /**
     * Whether a field position exists in this format on some side.
     */
    public final boolean isValidSlot(byte slot) {
        // Uses the larger side, so HORDE_BATTLE (1 and 5) accepts slots 0 to 4 even though side 0
        // only fills slot 0.
        return slot >= 0 && slot < Math.max(this.ownSlots, this.foeSlots);
    }
}
