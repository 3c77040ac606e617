/*
 * Reports a held-item swap between two units and applies it. sendAction first queues a message
 * naming thisPlayer, then one message per side whose item id is at least 1. If a world and a
 * battle screen exist, it writes the new held items to the matching world slots and refreshes
 * their panels. firstValue always belongs to thisPlayer and secondValue to tileEntity.
 */
package app.ui;

public final class PlayerSwapEvent extends FlaggedEntity implements ActionSender2 {

    public final short firstValue;
    public final short secondValue;

    public PlayerSwapEvent(short firstValue, short secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final byte getTileType() {
        return 68;
    }

    @Override
    public final void sendAction(final Unit3 thisPlayer, final Unit3 tileEntity, final boolean flag1, final boolean flag2, final short item, final boolean flag3,
            final ActionQueue sendAction, final EntityFlags action) {
        sendAction.add(Strings4.format((byte) 2, Category2.MESSAGES, 14, sendAction.battle.countSwitchAction(682, thisPlayer), new String[]{thisPlayer.getName()}));
        short[] itemIds = new short[]{this.firstValue, this.secondValue};
        Unit3[] entities = new Unit3[]{thisPlayer, tileEntity};

        for (int I = 0; I < 2; I++) {
            short id;
            // Ids below 1 queue no message. With firstValue 0 and secondValue 12, only
            // tileEntity's line is added.
            if ((id = itemIds[I]) >= 1) {
                Item2 item2 = ItemRegistry.instance.getOrCreate(id);
                sendAction.add(Strings4.format((byte) 2, Category2.MESSAGES, 14, sendAction.battle.countSwitchAction(685, entities[I]), new String[]{entities[I].getName(), Strings4.get(item2.nameId)}));
            }
        }

        Unit3 e;

        // Without a world or a battle screen, only the messages are queued and no held item
        // changes.
        if (GameClient.world != null && GameClient.clientHolder.battleScreen != null) {
            if ((e = GameClient.world.findSlotById(tileEntity.getId())) != null) {
                // The held item is set even when the value is below 1, unlike the messages; a unit
                // not found by id is skipped.
                e.setHeldItem(this.secondValue);
                GameClient.clientHolder.battleScreen.window.getPanel(e).refresh();
            }

            if ((e = GameClient.world.findSlotById(thisPlayer.getId())) != null) {
                e.setHeldItem(this.firstValue);
                GameClient.clientHolder.battleScreen.window.getPanel(e).refresh();
            }

        }
    }
}
