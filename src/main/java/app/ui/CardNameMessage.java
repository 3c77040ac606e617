/*
 * Entity of tile type 53 that, on sendAction, looks up its item and posts a formatted chat message
 * about the acting unit and that item.
 */
package app.ui;

public final class CardNameMessage extends FlaggedEntity implements ActionSender2 {

	public final short itemId;

	public CardNameMessage(short itemId) {
		super();
		this.itemId = itemId;
	}

	@Override
	public final byte getTileType() {
		return 53;
	}

	@Override
	public final void sendAction(Unit3 target, Unit3 actor, boolean firstFlag, boolean secondFlag, short extra, boolean thirdFlag, ActionQueue queue, EntityFlags entityFlags) {
		var item = ItemRegistry.instance.getOrCreate(this.itemId);
		// The two format arguments are the actor's name, then the localized name of the item found
		// by itemId.
		queue.sendMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.chat.findIndex(932, actor), new String[]{actor.getName(), Strings4.getString(item.nameId)}));
	}

}
