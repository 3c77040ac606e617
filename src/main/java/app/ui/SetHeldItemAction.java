/*
 * A battle action that sets a held item on the target's slot and refreshes that slot's panel. It
 * then posts a message naming the source and the item.
 */
package app.ui;

public final class SetHeldItemAction extends FlaggedEntity implements ActionSender2 {

	public final short itemId;

	public SetHeldItemAction(final short itemId) {
		super();
		this.itemId = itemId;
	}

	@Override
	public final byte getTileType() {
		return 70;
	}

	@Override
	public final void sendAction(Unit3 source, Unit3 target, boolean droplet, boolean duplex, short refId, boolean lastTile, ActionQueue currentAction, EntityFlags flags) {
		// The item is fetched through getOrCreate before the checks, so its name is available for
		// the message even when the slot lookup fails.
		final Item2 item = ItemRegistry.instance.getOrCreate(this.itemId);
		final Unit3 unit;
		// The held item is only set and shown when the world, battle screen and target slot all exist.
		// The message below is posted either way.
		if(null != GameClient.world && null != GameClient.clientHolder.battleScreen && null != (unit = GameClient.world.findSlotById(target.getId()))) {
			unit.setHeldItem(this.itemId);
			GameClient.clientHolder.battleScreen.window.getPanel(unit).refresh();
		}

		currentAction.postMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, currentAction.battleState.countSwitchAction(490, source), new String[] {source.getName(), Strings4.getString(item.nameId)}));
	}
}
