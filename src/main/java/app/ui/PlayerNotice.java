package app.ui;

public final class PlayerNotice extends FlaggedEntity implements ActionSender2 {

    public final short groupId;

    public PlayerNotice(short id) {
        this.groupId = id;
    }

    @Override
    public final byte getTileType() {
        return 90;
    }

    @Override
    public final void sendAction(Unit3 actor, Unit3 activator, boolean b, boolean b2, short n, boolean b3, ActionQueue aq, EntityFlags f) {
        Item2 hole = ItemRegistry.instance.getOrCreate(this.groupId);

        Unit3 actor4;
        if (GameClient.world != null && GameClient.clientHolder.battleScreen != null && (actor4 = GameClient.world.findSlotById(activator.getId())) != null) {
            // This clears the held item to 0 instead of setting it to this groupId.
            actor4.setHeldItem((short) 0);
            GameClient.clientHolder.battleScreen.window.getPanel(actor4).refresh();
        }

        // The message is queued even when the world, battle screen or unit is missing.
        aq.add(Strings4.format((byte) 2, Category2.MESSAGES, 14, aq.styles.resolve(776, actor), new String[]{actor.getName(), Strings4.get(hole.nameId)}));
    }

}
