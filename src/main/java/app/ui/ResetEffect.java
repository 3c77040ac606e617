/*
 * Reports 126 from getTileType, the value that tells this effect apart from its FlaggedEntity
 * siblings.
 */
package app.ui;

/**
 * Instruction 126 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ResetEffect extends FlaggedEntity {

    @Override
    public final byte getTileType() {
        return 126;
    }
}
