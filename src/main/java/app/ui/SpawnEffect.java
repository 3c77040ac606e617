/*
 * Carries only the one short id read for the instruction; getTileType always answers 73, the
 * instruction's number.
 */
package app.ui;

/**
 * Instruction 73 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class SpawnEffect extends FlaggedEntity {
    public final short id;

    public SpawnEffect(short id) {
        this.id = id;
    }

    @Override
    public final byte getTileType() {
        return 73;
    }
}
