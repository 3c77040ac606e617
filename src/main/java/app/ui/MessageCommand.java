/*
 * Action whose type byte picks one of four message templates. sendAction looks up an element id
 * for the target, formats it with the target's name and queues the text. Type 2 also names the
 * source and queues an ActionTask built from a new Scene for the target.
 */
package app.ui;

public final class MessageCommand extends FlaggedEntity implements ActionSender2 {
	public final byte type;

	public MessageCommand(byte type) {
		this.type = type;
	}

	@Override
	public final byte getTileType() {
		return 32;
	}

	@Override
	public final void sendAction(Unit3 sourceConfig, Unit3 targetConfig, boolean primary, boolean secondary, short value, boolean tertiary, ActionQueue sendQueue, EntityFlags attributes) {
		String formatMsg = "";
		int groupId, elementId;

		switch (this.type) {
			case 0:
				groupId = 14;
				elementId = sendQueue.formatter.lookup(327, targetConfig);
				formatMsg = (Strings4.format((byte) 2, Category2.MESSAGES, groupId, elementId, targetConfig.getName()));
				break;
			case 1:
				groupId = 14;
				elementId = sendQueue.formatter.lookup(336, targetConfig);
				formatMsg = (Strings4.format((byte) 2, Category2.MESSAGES, groupId, elementId, targetConfig.getName()));
				break;
			case 2:
				groupId = 14;
				elementId = sendQueue.formatter.lookup(333, targetConfig);
				formatMsg = (Strings4.format((byte) 2, Category2.MESSAGES, groupId, elementId, targetConfig.getName(), sourceConfig.getName()));
				sendQueue.addMessage(formatMsg);
				ActionTask requestTask = new ActionTask((byte) 0, (new Scene(targetConfig)).resolve(targetConfig));
				sendQueue.tasks.add(requestTask);
				// Returns early because this message is already queued; falling through to the
				// shared addMessage would queue it twice.
				return;
			case 3:
				groupId = 14;
				elementId = sendQueue.formatter.lookup(339, targetConfig);
				formatMsg = (Strings4.format((byte) 2, Category2.MESSAGES, groupId, elementId, targetConfig.getName()));
				break;
			default:
				// Types outside 0 to 3 return before addMessage, so nothing is queued.
				return;
		}

		sendQueue.addMessage(formatMsg);
	}
}
