/*
 * A value object for one effect instruction: it keeps the byte that was read, and getTileType
 * always returns 111.
 */
package app.ui;

/**
 * Instruction 111 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class StateEffect extends FlaggedEntity {
    public final byte state;

    public StateEffect(byte state) {
        this.state = state;
    }

    @Override
    public final byte getTileType() {
        return 111;
    }
}
