/*
 * Keeps the single short score read with the instruction, and reports 121 as its tile type,
 * matching the instruction's number.
 */
package app.ui;

/**
 * Instruction 121 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ScoreEffect extends FlaggedEntity {
    public final short score;

    public ScoreEffect(short score) {
        this.score = score;
    }

    @Override
    public final byte getTileType() {
        return 121;
    }
}
