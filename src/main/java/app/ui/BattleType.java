/*
 * Maps the server's battle type byte, codes 0 to 5, to a type by a linear search over the cached
 * VALUES.
 */
package app.ui;

/**
 * The kind of battle, as the server reports it; it decides the extra data each unit record carries.
 */
public enum BattleType {
    NORMAL(0),
    CONTEST(1),
    COOP_RAID(2),
    BOSS_TRIPLE_BATTLE(3),
    RED_BOSS(4),
    INVERSE_TYPINGS(5);

    public static final BattleType[] VALUES = values();
    public final byte code;

    BattleType(int code) {
        this.code = (byte) code;
    }

    public static BattleType fromCode(byte code) {
        for (BattleType type : VALUES) {
            if (type.code == code) {
                return type;
            }
        }
        // Any other code, such as 6, throws instead of falling back.
        throw new IllegalArgumentException("Undefined BattleType " + code);
    }
}
