/*
 * Turns an action into a queued message: code 46 formats a text naming only the target, any other
 * code one naming source then target, each with an id the queue's registry selects for that unit.
 */
package app.ui;

public final class MessageFormatter extends FlaggedEntity implements ActionSender2 {

	public short messageCode;

	public MessageFormatter(short messageCode) {
		this.messageCode = messageCode;
	}

	@Override
	public final byte getTileType() {
		return -11;
	}

	@Override
	public final void sendAction(Unit3 source, Unit3 target, boolean firstFlag, boolean secondFlag, short someIndex, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
		String targetName;
		// A null unit contributes an empty name, so formatting proceeds.
		if (target == null) {
			targetName = "";
		} else {
			targetName = target.getDisplayName();
		}

		String sourceName;
		if (source == null) {
			sourceName = "";
		} else {
			sourceName = source.getDisplayName();
		}

		String s;
		if (this.messageCode == 46) {
			s = Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.registry.selectId(767, target), new String[]{targetName});
		} else {
			s = Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.registry.selectId(782, source), new String[]{sourceName, targetName});
		}

		queue.addMessage(s);
	}
}
