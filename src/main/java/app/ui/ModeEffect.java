/*
 * An effect whose byte mode picks what sendAction does. Mode 0 sends a text naming self, using
 * pricing key 626. Mode 1 sends a text naming the target with key 629, resets self's state to 0,
 * and queues a PartyJoinTask. Any other mode does nothing.
 */
package app.ui;

public final class ModeEffect extends EffectBase {
    public final byte mode;

    public ModeEffect(byte mode) {
        super((short)0);
        this.mode = mode;
    }

    @Override
    public final byte getTileType() { return 44; }

    @Override
    public final void sendAction(Unit3 self, Unit3 target, boolean isObject, boolean isMultiTarget, short cell, boolean flagD, ActionQueue client, EntityFlags flags) {
        switch (mode) {
            case 0: {
                Category2 cat = Category2.MESSAGES;
                String[] params = new String[] { self.getName() };
                client.sendText(Strings4.format((byte)2, cat, 14, client.pricing.costOf(626, self), params));
                break;
            }
            case 1: {
                Category2 cat = Category2.MESSAGES;
                String[] params = new String[] { target.getName() };
                client.sendText(Strings4.format((byte)2, cat, 14, client.pricing.costOf(629, target), params));
                // The state is reset before the PartyJoinTask is queued with self's current client
                // state.
                self.setState((short) 0);
                client.pending.add(new PartyJoinTask(self, client.stateOf(self)));
                break;
            }
        }
    }

}
