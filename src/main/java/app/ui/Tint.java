package app.ui;

import java.util.Arrays;

/**
 * A creature's or a move's type. code is the type's number in the data; its name is text
 * 230000 + code. TYPES holds the sixteen types a move that takes its type from the creature's
 * stats can have.
 */
public enum Tint {
    NORMAL,
    FIGHTING,
    FLYING,
    POISON,
    GROUND,
    ROCK,
    BUG,
    GHOST,
    STEEL,
    FIRE,
    WATER,
    GRASS,
    ELECTRIC,
    PSYCHIC,
    ICE,
    DRAGON,
    DARK,
    FAIRY,
    NONE;

    public static final Tint[] tints = values();
    public static final Tint[] visible = Arrays.stream(tints).filter(tint -> tint != NONE).toArray(Tint[]::new);
    public static final Tint[] TYPES = Arrays.stream(visible).filter(tint -> tint != NORMAL && tint != FAIRY).toArray(Tint[]::new);
    public final byte code;
    public final int baseId;

    Tint() {
        this.code = (byte) (this.ordinal() < 18 ? this.ordinal() : -1);
        this.baseId = this.code;
    }

    public static Tint fromCode(byte code) {
        return code >= 0 && code < visible.length ? visible[code] : NONE;
    }

    /**
     * The type a creature whose type follows its form has in that form; forms count the types in
     * order from NORMAL.
     */
    public static Tint fromForm(byte form) {
        Tint tint = fromCode(form);
        return tint == NONE ? NORMAL : tint;
    }

    public final String getText() {
        return Strings4.get(230000 + this.baseId);
    }

    @Override
    public final String toString() {
        return this.getText();
    }
}
