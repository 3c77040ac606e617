/*
 * Holds one decoded instruction: the constructor stores the message id as given, and getTileType
 * always reports 39 for it.
 */
package app.ui;

/**
 * Instruction 39 of a move's effects, as InstructionParser reads it from the server. Nothing in the
 * client acts on it yet: it carries what was read.
 */
public final class ShowMessageAction extends FlaggedEntity {
    public final short messageId;

    public ShowMessageAction(short messageId) {
        this.messageId = messageId;
    }

    @Override
    public final byte getTileType() {
        return 39;
    }
}
