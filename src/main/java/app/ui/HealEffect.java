/*
 * Holds the short amount read with effect instruction 47; getTileType gives that code back so the
 * effect can be told apart from others.
 */
package app.ui;

/**
 * Instruction 47 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class HealEffect extends FlaggedEntity {
    public final short amount;

    public HealEffect(short amount) {
        this.amount = amount;
    }

    @Override
    public final byte getTileType() {
        return 47;
    }
}
