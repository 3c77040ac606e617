/*
 * Action sender that reports tile type 88. Given a non-null source entity, it formats a
 * MESSAGES-category string with the source's name and the name of registry item 5270, then sends
 * it through the ActionQueue.
 */
package app.ui;

/**
 * Show message action - sends a formatted message to the player.
 */
public final class ShowMessageAction2 extends FlaggedEntity implements ActionSender2 {
	
	@Override
	public byte getTileType() {
		return (byte) 88;
	}
	
	@Override
	public void sendAction(final Unit3 sourceEntity, final Unit3 targetEntity, final boolean isPlayer,
		final boolean isNpc, final short sourceId, final boolean targetIsPlayer, final ActionQueue player, final EntityFlags sender) {
		
		// The lookup runs before the null check, so getOrCreate is called even when nothing is
		// sent.
		final Item2 itemType = ItemRegistry.instance.getOrCreate((short) 5270);
		
		if (sourceEntity == null) {
			return;
		}
		
		player.send(Strings4.format((byte) 2, Category2.MESSAGES,
			14, player.messageLog.indexOf(1038, sourceEntity),
			new String[] {sourceEntity.getName(), Strings4.getString(itemType.nameId)}));
	}
}
