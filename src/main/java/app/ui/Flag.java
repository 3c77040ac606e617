/*
 * Enumerates effect flags, each with a byte code and an integer category. A static block runs once
 * at class load and builds a code-to-flag map plus filtered arrays of valid and selectable flags.
 * fromCode resolves byte codes through that map. matchesTarget decides whether a flag applies to a
 * creature for a given item. toString looks up a text label in a string table and falls back to
 * the constant's name.
 */
package app.ui;

import java.util.Objects;
import java.util.stream.Stream;

public enum Flag {
    NULL((byte) -5, 3),
    ANY((byte) -4, 3),
    RANDOM((byte) -3, 3),
    NONE((byte) -1, 3),
    SHINY((byte) 0, 2),
    DUMMY((byte) 1, 3),
    HITODAMA((byte) 2, 1),
    BATS((byte) 3, 1),
    GHOST((byte) 4, 1),
    EYE((byte) 5, 1),
    PUMPKINGS_DELIGHT((byte) 6, 1),
    RISING_STAR((byte) 7, 1),
    SNOWFLAKES((byte) 8, 1),
    PRESENT((byte) 9, 1),
    LANTERNS((byte) 10, 1),
    FIREWORKS((byte) 11, 1),
    PUNGENT_STENCH((byte) 12, 1),
    BLACK_HOLE((byte) 13, 1),
    WITCHS_HAZE((byte) 14, 1),
    PUMPKIDS_TREAT((byte) 15, 1),
    BLACK_CAT((byte) 16, 1),
    PUMPCAT((byte) 17, 1),
    WHITE_CAT((byte) 18, 1),
    SPINNING_SCYTHE((byte) 19, 1),
    SPIDERS_WEB((byte) 20, 1),
    ZOMBIE_GRIP((byte) 21, 1),
    ZODIAC((byte) 22, 1),
    EERIE_HOWL((byte) 23, 1),
    GRAVEYARD((byte) 24, 1),
    KINGS_FALL((byte) 25, 1),
    RED_DRAGON((byte) 26, 1),
    ANNIV_CAKE((byte) 27, 1),
    ANNIV_FRIENDS_R0((byte) 28, 1),
    ANNIV_FRIENDS_R0_SHINY((byte) 29, 1),
    MENACING_SPIRIT((byte) 30, 1),
    SHINY_MENACING_SPIRIT((byte) 31, 1),
    XMAS_WIRE((byte) 32, 1),
    SPIRIT_OF_SPRING((byte) 33, 1),
    PLAYER_PARTICLE_TEST((byte) 34, 4),
    PHANTOM((byte) 35, 1),
    SHINY_PHANTOM((byte) 36, 1);

    public static final Flag[] ALL_VALUES;
    public static final Flag[] EMPTY_ARRAY;
    public static final Flag[] VALID_VALUES;
    public static final Flag[] SELECTABLE_VALUES;
    public static final ByteObjectMap BY_CODE;
    /**
     * Negative codes mark the four sentinels NULL, ANY, RANDOM and NONE; concrete flags use 0 and
     * up. The codes are distinct, so BY_CODE loses no entry.
     */
    public final byte code;
    /**
     * Category 1 marks single-target flags, 2 is only SHINY, 4 is only PLAYER_PARTICLE_TEST, and 3
     * covers the sentinels and DUMMY.
     */
    public final int category;

    static {
        Flag[] values = values();
        Flag[] all = values;
        ALL_VALUES = values;
        EMPTY_ARRAY = new Flag[0];
        BY_CODE = new ByteObjectMap();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            Flag flag = all[i];
            BY_CODE.put(flag.code, flag);
        }

        Flag[] source = ALL_VALUES;
        // Keeps codes of 0 and up, which is SHINY through SHINY_PHANTOM, so all four sentinels
        // drop out.
        VALID_VALUES = Stream.of(source).filter(Flag::hasCode).toArray((size) -> new Flag [size]);
        Flag[] singleTargetValues = Stream.of(source).filter(Flag::isSingleTarget).toArray((size) -> new Flag [size]);
        // Stream order follows declaration, so the array holds ANY, then NONE, then every
        // category-1 flag from HITODAMA on.
        SELECTABLE_VALUES = Stream.of(source).filter(Flag::isSelectable).toArray((size) -> new Flag [size]);

    }

    /**
     * Code -2 has no constant and maps straight to NONE, and -1 reaches NONE through the map. Any
     * other unmapped code makes requireNonNull throw NullPointerException with a message naming
     * the class and the code.
     */
    public static Flag fromCode(byte code) {
        return code == -2 ? Flag.NONE : (Flag) Objects.requireNonNull(BY_CODE.get(code), Strings.builder("Undefined ").append(Flag.class.getSimpleName()).append(" ").append(code).toString());
    }

    public static boolean hasCode(Flag flag) {
        return flag.code >= 0;
    }

    Flag(byte code, int category) {
        this.code = code;
        this.category = category;
    }

    public final byte getCode() {
        return this.code;
    }

    public final boolean isSelectable() {
        return this.isSingleTarget() || this == Flag.NONE || this == Flag.ANY;
    }

    public final boolean isSingleTarget() {
        return this.category == 1;
    }

    /**
     * Returns true at once when the creature already has this flag as a type; otherwise the result
     * depends on the creature's form ordinal.
     */
    public final boolean matchesTarget(ItemData item, Creature creature) {
        if (creature.hasType(this)) {
            return true;
        } else {
            switch (creature.form.ordinal()) {
                case 0:
                    // Form 0 compares item.id with creature.maxHp and form 1 compares item.price.
                    // Only a category-4 flag listed in item.rules can match, and the rules are
                    // checked while holding item.lock.
                    if (item.id == creature.maxHp && this.category == 4) {
                        synchronized (item.lock) {
                            if (ArrayUtils.containsObject(this, item.rules)) {
                                return true;
                            }
                        }
                    }
                    return false;
                case 1:
                    if (item.price == creature.maxHp && this.category == 4) {
                        synchronized (item.lock) {
                            if (ArrayUtils.containsObject(this, item.rules)) {
                                return true;
                            }
                        }
                    }
                    return false;
                case 2:
                    return false;
                default:
                    int length = creature.types.length;
                    // The shiny flag (0 or 1) plus the type count is truncated to a byte before
                    // the rule count is added. For example, a shiny creature with 2 types and 1
                    // rule gives 4. RANDOM matches only when the count exceeds 1, and NONE matches
                    // whatever the count.
                    int count = (byte) ((creature.isShinyFlag() ? 1 : 0) + length) + item.rules.length;
                    return this == RANDOM && count > 1 || this == NONE;
            }
        }
    }

    @Override
    public final String toString() {
        // NONE uses key 61, ANY uses key 49, and every other flag uses code + 10800, so SHINY
        // gives 10800 and PHANTOM gives 10835. If the table lacks the key, the enum name is
        // returned.
        return Strings4.table.contains(this == Flag.NONE ? 61 : (this == Flag.ANY ? 49 : this.code + 10800)) ? Strings4.lookup(this == Flag.NONE ? 61 : (this == Flag.ANY ? 49 : this.code + 10800)) : super.toString();
    }
}
