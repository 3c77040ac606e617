package app.ui;

/**
 * Shows line 14 of the message category with the target's name. target is used without a null
 * check, so it must be given.
 */
public final class MessageEffect2 extends FlaggedEntity implements ActionSender2 {
    @Override
    public final byte getTileType() {
        return 20;
    }

    @Override
    public final void sendAction(Unit3 source, Unit3 target, boolean flag1, boolean flag2, short skillId, boolean flag3, ActionQueue queue, EntityFlags flags) {
        Category2 category = Category2.MESSAGES;
        int line = 14;
        int index = queue.formatter.indexOf(532, target);
        String[] args = new String[1];
        args[0] = target.getName();
        queue.showMessage(Strings4.format((byte)2, category, line, index, args));
    }
}
