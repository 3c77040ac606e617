/*
 * Maps a role byte to its constant.
 */
package app.ui;

/**
 * The part a creature plays in a battle: an ordinary battler, one that sits out, or a raid's boss.
 * UNSET is a creature no battle has placed yet.
 */
public enum UnitRole {
    UNSET(-1),
    REGULAR(0),
    INACTIVE(1),
    RAID_BOSS(2);

    public static final UnitRole[] VALUES = values();
    public final byte code;

    UnitRole(int code) {
        this.code = (byte) code;
    }

    public static UnitRole fromByte(byte code) {
        // A linear search of the cached values. A code with no role, such as 5, returns UNSET, the
        // same as -1 does.
        for (UnitRole role : VALUES) {
            if (role.code == code) {
                return role;
            }
        }
        return UNSET;
    }
}
