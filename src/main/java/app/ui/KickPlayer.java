package app.ui;

public final class KickPlayer extends FlaggedEntity implements ActionSender2 {
    public final short id;

    public KickPlayer(short id) {
        this.id = id;
    }

    @Override
    public final byte getTileType() {
        return -13;
    }

    @Override
    public final void sendAction(Unit3 actor, Unit3 actor2, boolean b, boolean b2, short n, boolean b3, ActionQueue aq, EntityFlags f) {
        Item2 hole = ItemRegistry.instance.getOrCreate(this.id);

        Unit3 actor3;
        // The held item is set only when the world and battle screen both exist and the unit is found. The
        // message is queued either way.
        if (GameClient.world != null && GameClient.clientHolder.battleScreen != null && (actor3 = GameClient.world.findSlotById(actor2.getId())) != null) {
            actor3.setHeldItem(this.id);
            GameClient.clientHolder.battleScreen.window.getPanel(actor3).refresh();
        }

        aq.add(Strings4.formatPair(6062, actor2.getName(true), Strings4.get(hole.nameId)));
    }
}
