/*
 * Stores the one byte read with the instruction and reports 11 as its tile type.
 */
package app.ui;

/**
 * Instruction 11 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class KindEffect extends FlaggedEntity {
    public final byte kind;

    public KindEffect(byte kind) {
        this.kind = kind;
    }

    @Override
    public final byte getTileType() {
        return 11;
    }
}
