/*
 * Keeps the turn count read for the instruction; getTileType returns its instruction number, 45,
 * to identify the effect.
 */
package app.ui;

/**
 * Instruction 45 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class CooldownEffect extends FlaggedEntity {
    public final byte turns;

    public CooldownEffect(byte turns) {
        this.turns = turns;
    }

    @Override
    public final byte getTileType() {
        return 45;
    }
}
