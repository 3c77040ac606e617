/*
 * Holds the stat groups, mode byte and raw payload read for effect instruction -14. It reports
 * that code from getTileType, so readers can tell effect records apart.
 */
package app.ui;

/**
 * Instruction -14 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class GroupDataEffect extends FlaggedEntity {
    public final Group[] groups;
    public final byte mode;
    public final byte[] payload;

    public GroupDataEffect(Group[] groups, byte mode, byte[] payload) {
        this.groups = groups;
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final byte getTileType() {
        return -14;
    }
}
