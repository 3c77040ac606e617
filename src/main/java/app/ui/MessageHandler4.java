/*
 * Effect with tile type 6 whose action sets the target's context, posts a formatted message naming
 * the target, then queues a scene task built for the target followed by a party-join task for the
 * target's panel.
 */
package app.ui;

public final class MessageHandler4 extends EffectBase {
    public MessageHandler4(short s) {
        super(s);
    }

    @Override
    public final byte getTileType() {
        return (byte) 6;
    }

    @Override
    public final void sendAction(Unit3 unit3, Unit3 unit32, boolean z, boolean z2, short s, boolean z3, ActionQueue actionQueue, EntityFlags entityFlags) {
        unit32.setContext(context);
        actionQueue.addMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, actionQueue.registry.lookup(243, unit32), new String[]{unit32.getName()}));
        ActionTask actionTask = new ActionTask((byte) 0, new Scene(unit3).build(unit32));
        actionQueue.pending.add(actionTask);
        PartyJoinTask partyJoinTask = new PartyJoinTask(unit32, actionQueue.findPanel(unit32));
        actionQueue.pending.add(partyJoinTask);
    }
}
