/*
 * Whenever the action is sent, it queues a formatted message that names the target and this
 * action's slot number. It also reports a fixed tile type.
 */
package app.ui;

public final class MessageAction6 extends FlaggedEntity implements ActionSender2 {
    public final byte slot;

    public MessageAction6(byte slot) {
        this.slot = slot;
    }

    @Override
    public final byte getTileType() {
        return (byte) 77;
    }

    @Override
    public final void sendAction(Unit3 source, Unit3 target, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
        // Only the target and the slot feed this message. The slot byte is concatenated onto an
        // empty string so it can be the second string argument.
        queue.add(
                        Strings4.format(
                                (byte) 2,
                                Category2.MESSAGES,
                                14,
                                queue.texts.resolveId(860, target),
                                new String[]{target.getName(), Strings.concat(new StringBuilder(), slot, "")}
                        )
                       );
    }
}
