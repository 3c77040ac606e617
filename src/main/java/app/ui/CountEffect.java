/*
 * Keeps the count read for the instruction; getTileType returns its instruction number, -10, which
 * fits a signed byte.
 */
package app.ui;

/**
 * Instruction -10 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class CountEffect extends FlaggedEntity {
    public final byte count;

    public CountEffect(byte count) {
        this.count = count;
    }

    @Override
    public final byte getTileType() {
        return -10;
    }
}
