/*
 * Maps tier codes to constants, tier masks to arrays and arrays to their strictest tier; each
 * tier's display name is read from Strings4 at 5757 plus its code.
 */
package app.ui;

import java.util.Arrays;

/**
 * A tier of creatures, which decides who may battle with whom. ANY matches every tier and is no
 * tier itself, so ALL leaves it out. A lower priority is the stricter tier; minLevel is the bag
 * level from which a duel may choose the tier; textId names it.
 */
public enum Key {
    NONE(0, 3, 0),
    STANDARD(1, 1, 0),
    RANDOMS(2, 2, 1),
    DEFAULT(3, 0, 0),
    ANY(-1, 4, 0);

    /**
     * ALL holds NONE, STANDARD, RANDOMS and DEFAULT in declaration order.
     */
    public static final Key[] ALL = Arrays.stream(values()).filter(key -> key.code >= 0).toArray(Key[]::new);
    public static final Key[] EMPTY = new Key[0];
    public final byte code;
    public final int priority;
    public final byte minLevel;
    public final int textId;

    Key(int code, int priority, int minLevel) {
        this.code = (byte) code;
        this.priority = priority;
        this.minLevel = (byte) minLevel;
        // ANY, with code -1, gets text 5756.
        this.textId = 5757 + code;
    }

    public static Key fromCode(byte code) {
        for (Key key : values()) {
            if (key.code == code) {
                return key;
            }
        }
        // An unknown code throws here instead of falling back to some tier.
        throw new IllegalArgumentException("Undefined Key " + code);
    }

    /**
     * The tiers whose bit (1 << code) the mask sets.
     */
    public static Key[] fromMask(byte mask) {
        // The byte mask is widened to int; a mask of 6 sets bits 1 and 2 and gives STANDARD and
        // RANDOMS, and ANY, not being in ALL, never comes out of a mask.
        return Arrays.stream(ALL).filter(key -> (mask & 1 << key.code) != 0).toArray(Key[]::new);
    }

    public final byte getMinLevel() {
        return this.minLevel;
    }

    /** The strictest of the tiers, the one of lowest priority; null for none. */
    public static Key pick(Key[] keys) {
        Key lowest = null;
        for (Key key : keys) {
            // The strict greater-than keeps the earlier tier on a tie; {NONE, DEFAULT} gives
            // DEFAULT, since priority 0 is below 3.
            if (lowest == null || lowest.priority > key.priority) {
                lowest = key;
            }
        }
        return lowest;
    }

    public static Key fromId(byte code) {
        // Same as fromCode, so an unknown code throws.
        return fromCode(code);
    }

    public final String getName() {
        return Strings4.get(this.textId);
    }

    /** Whether a player brings a team of their own under the set; RANDOMS hands out random ones. */
    public final boolean isAvailable() {
        return this != RANDOMS;
    }
}
