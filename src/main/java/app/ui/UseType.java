/*
 * Pairs each use mode with the byte the server sends, and a static block fills BY_CODE so that a
 * received byte maps back to its constant.
 */
package app.ui;

/**
 * How an item is used, in the field or in battle, as the server codes it: directly, on a unit, on
 * one of a unit's skills, to teach a unit a skill, on a unit that stands in battle or on the unit
 * the pending battle request names, or not at all. Unknown codes count as NOT_USABLE. The bag's
 * and the battle's pickers switch on the ordinal.
 */
public enum UseType {
    /**
     * Codes follow declaration order from 0 to 6, so each code equals its ordinal.
     */
    NOT_USABLE(0),
    DEFAULT(1),
    MONSTER(2),
    SKILL(3),
    TEACH_SKILL(4),
    BATTLER(5),
    REQUEST_TARGET(6);

    public final byte code;

    public static final ByteObjectMap BY_CODE = new ByteObjectMap();
    static {
        // Enum constants exist before this block runs, so every code is registered by the time the
        // class can be used.
        for (UseType type : UseType.values()) {
            BY_CODE.put(type.code, type);
        }
    }

    UseType(int code) {
        this.code = (byte) code;
    }
}
