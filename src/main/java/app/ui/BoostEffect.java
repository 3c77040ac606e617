/*
 * An immutable instruction record holding one short amount; getTileType reports its instruction
 * code, 57.
 */
package app.ui;

/**
 * Instruction 57 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class BoostEffect extends FlaggedEntity {
    public final short amount;

    public BoostEffect(short amount) {
        this.amount = amount;
    }

    @Override
    public final byte getTileType() {
        return 57;
    }
}
