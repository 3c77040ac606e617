/*
 * Effect whose action applies a status to the target unit and shows a formatted message naming
 * that unit. It then queues a scene task and a party-join task, in that order.
 */
package app.ui;

public final class MessagePacketHandler extends EffectBase {

    public MessagePacketHandler(short id) {

        super(id);
    }

    @Override public final byte getTileType() {
        return 3;
    }

    @Override public final void sendAction(
            Unit3 sourceUnit, Unit3 target,
            boolean initial, boolean repeated,
            short amount, boolean forced, ActionQueue queue,
            EntityFlags flags) {

        target.applyStatus(context);

        Category2 category = Category2.MESSAGES;
        int textId = 14;

        // The text variant comes from the queue's picker, given 261 and the target; the target's
        // name is the only format argument.
        int variant = queue.textPicker.pick(261, target);

        String[] args;

        (args = new String[1])[0] =
                target.getName();

        queue.showMessage(Strings4.format(
                (byte) 2, category, textId, variant,
                args));

        ActionTask action =
                new ActionTask(
                        (byte) 0,
                        new Scene(target)
                                .build(target));

        // Added before the PartyJoinTask, so the scene task sits ahead of it in queue.pending.
        queue.pending.add(action);

        PartyJoinTask join =
                new PartyJoinTask(
                        target,
                        queue.slotOf(target));

        queue.pending.add(join);
    }
}
