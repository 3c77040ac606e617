/*
 * Each constant carries a byte code and two text ids derived from it; fromCode and fromMask turn
 * codes and masks back into constants.
 */
package app.ui;

import java.util.Arrays;

/**
 * A clause a battle may be fought under. EXTRA_ENABLED lists the clauses a duel may switch on;
 * a battle's clauses travel as a mask with bit 1 << code for each. baseId names a clause, altId
 * describes it.
 */
public enum ConditionKind {
    UNIQUE_SPECIES(0),
    UNIQUE_ITEM(1),
    OHKO(2),
    OP_ITEM(3);

    /**
     * values() holds every constant, so the lookups below cover all clauses; EMPTY is a shared
     * zero-length array.
     */
    public static final ConditionKind[] EXTRA_ENABLED = values();
    public static final ConditionKind[] EMPTY = new ConditionKind[0];
    public final byte code;
    public final int baseId;
    public final int altId;
    /** Whether the clause's box is checked when a duel's clauses become free to choose. */
    public final boolean selectable = true;

    ConditionKind(int code) {
        this.code = (byte) code;
        // Example: OHKO, code 2, gets baseId 5772 and altId 5782.
        this.baseId = 5770 + code;
        this.altId = 5780 + code;
    }

    public static ConditionKind fromCode(byte code) {
        for (ConditionKind kind : EXTRA_ENABLED) {
            if (kind.code == code) {
                return kind;
            }
        }
        // A code matching no constant throws.
        throw new IllegalArgumentException("Undefined ConditionKind " + code);
    }

    public static ConditionKind[] fromMask(byte mask) {
        // Example: mask 5, bits 0 and 2, gives UNIQUE_SPECIES and OHKO in declaration order; bits
        // 4 to 7 match nothing.
        return Arrays.stream(EXTRA_ENABLED).filter(kind -> (mask & 1 << kind.code) != 0).toArray(ConditionKind[]::new);
    }

    public final int getBaseId() {
        return this.baseId;
    }

    public final int getAltId() {
        return this.altId;
    }
}
