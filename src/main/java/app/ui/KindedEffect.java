/*
 * Stores one Rarity read with the instruction, fixed at construction, and reports 12 as its tile
 * type.
 */
package app.ui;

/**
 * Instruction 12 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class KindedEffect extends FlaggedEntity {
    public final Rarity kind;

    public KindedEffect(Rarity kind) {
        this.kind = kind;
    }

    @Override
    public final byte getTileType() {
        return 12;
    }
}
