/*
 * Tile action that resolves an item and a localized message, then sends a three-part formatted
 * text in the MESSAGES category to the queue.
 */
package app.ui;

/**
 * Flagged tile that sends a formatted message about an item to the action queue.
 */
public final class ErrorMessageSender extends FlaggedEntity implements ActionSender2 {

	public final short itemId;
	public final short messageKey;

	public ErrorMessageSender(final short itemId, final short messageKey) {
		this.itemId = itemId;
		this.messageKey = messageKey;
	}

	@Override
	public final byte getTileType() {
		return 54;
	}

	@Override
	public final void sendAction(final Unit3 controller, final Unit3 actor, final boolean tempA, final boolean tempB, final short depth, final boolean bSide, final ActionQueue queue, final EntityFlags flags) {
		final Item2 item = ItemRegistry.instance.getOrCreate(this.itemId);
		// Message keys are offsets into a string block: messageKey 12 reads string 110012.
		final String message = Strings4.getString(110000 + this.messageKey);
		final Category2 action = Category2.MESSAGES;
		final int sys = queue.resolver.resolveCode(911, actor);
		// The format receives, in order, the actor's name, the item's localized name and the
		// message. The 911 code is resolved per actor through the queue's resolver.
		final String[] parts = new String[3];
		parts[0] = actor.getName();
		parts[1] = Strings4.getString(item.nameId);
		parts[2] = message;
		queue.sendMessage(Strings4.format((byte) 2,action, 14, sys, parts));
	}

}
