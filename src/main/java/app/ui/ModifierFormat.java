/*
 * Maps a battle's modifier format code to a constant by ordinal.
 */
package app.ui;

/**
 * How a battle sends each stat's modifiers: SINGLE sends one value, PAIR and RANGE send two.
 */
public enum ModifierFormat {
    PAIR,
    SINGLE,
    RANGE;

    public static final ModifierFormat[] VALUES = values();

    public static ModifierFormat fromCode(byte code) {
        // Negative bytes and codes of 3 and up throw. Because the code is the ordinal, 0 is PAIR,
        // 1 is SINGLE and 2 is RANGE, and reordering the constants changes the decoding.
        if (code < 0 || code >= VALUES.length) {
            throw new IllegalArgumentException("Undefined ModifierFormat " + code);
        }
        return VALUES[code];
    }
}
