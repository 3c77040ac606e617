/*
 * Tile-type 87 effect that only posts a message naming the activator and a fixed item; the other
 * parameters play no part.
 */
package app.ui;

public final class MessageEffect extends FlaggedEntity implements ActionSender2 {

    @Override
    public final byte getTileType() {
        return 87;
    }

    @Override
    public final void sendAction(Unit3 activator, Unit3 target, boolean push, boolean bounty, short backStab, boolean passive, ActionQueue actor, EntityFlags flags) {

        // getOrCreate is called with a fixed id, so every activation names the same item.
        final Item2 item = ItemRegistry.instance.getOrCreate((short) 5295);

        actor.sendMessage(Strings4.format(6068, activator.getDisplayName(), Strings4.lookup(item.nameId)));

    }

}
