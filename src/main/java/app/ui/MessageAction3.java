/*
 * An effect reporting tile type 18 that acts only when kind is 0. It applies an effect to the
 * target, then queues a party join task for the target's slot, a formatted message naming the
 * target and an action task, in that order.
 */
package app.ui;

public final class MessageAction3 extends EffectBase {

    public byte kind;

    public MessageAction3(byte kind, short value) {
        super(value);
        this.kind = kind;
    }

    @Override
    public final byte getTileType() {
        return 18;
    }

    @Override
    public final void sendAction(Unit3 source, Unit3 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
        // Any other kind leaves the target and the queue untouched.
        if(this.kind == 0) {
            target.applyEffect(context);
            PartyJoinTask joinTask = new PartyJoinTask(target, queue.slotOf(target));
            queue.tasks.add(joinTask);
            queue.post(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.texts.resolve(1071, target), new String[]{target.getDisplayName()}));
            // Queued after the join task, so it runs after the join in queue order.
            ActionTask actionTask = new ActionTask((byte)0, (new Scene(source)).resolve(target));
            queue.tasks.add(actionTask);
        }
    }
}
