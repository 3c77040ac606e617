/*
 * Stores a Rarity and a short range read with the instruction, both fixed at construction, and
 * reports 13 as its tile type.
 */
package app.ui;

/**
 * Instruction 13 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class KindRangeEffect extends FlaggedEntity {
    public final Rarity kind;
    public final short range;

    public KindRangeEffect(Rarity kind, short range) {
        this.kind = kind;
        this.range = range;
    }

    @Override
    public final byte getTileType() {
        return 13;
    }
}
