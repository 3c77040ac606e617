/*
 * Keeps the one byte read for the instruction as kind and reports a fixed tile type.
 */
package app.ui;

/**
 * Instruction 78 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class PassiveEffect extends FlaggedEntity {
    public final byte kind;

    public PassiveEffect(byte kind) {
        this.kind = kind;
    }

    @Override
    public final byte getTileType() {
        return 78;
    }
}
