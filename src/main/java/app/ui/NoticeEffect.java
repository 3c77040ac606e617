package app.ui;

/**
 * Instruction 59 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class NoticeEffect extends FlaggedEntity {
    /**
     * Carries one notice byte as it was read, and getTileType reports 59, the instruction number
     * for this type.
     */
    public final byte notice;

    public NoticeEffect(byte notice) {
        this.notice = notice;
    }

    @Override
    public final byte getTileType() {
        return 59;
    }
}
