/*
 * A value pair of side and slot whose range is worked out once in the constructor; of builds a new
 * instance on every call.
 */
package app.ui;

/**
 * A creature's place on the field, as moves reach it: range runs across the field, so side 0's
 * slots 0, 1, 2 stand at 0, 1, 2 and side 1's, which face them, at 2, 1, 0. Two places are next
 * to each other when their ranges differ by less than 2.
 */
public final class BattlePosition {
    public final byte team;
    public final byte slot;
    public final int range;

    public BattlePosition(byte team, byte slot) {
        this.team = team;
        this.slot = slot;
        // Slots are not clamped: side 1 slot 3 gives range -1.
        this.range = team == 0 ? slot : 2 - slot;
    }

    public static BattlePosition of(byte team, byte slot) {
        return new BattlePosition(team, slot);
    }
}
