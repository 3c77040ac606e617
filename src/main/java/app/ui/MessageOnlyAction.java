/*
 * Shared action sender that only posts a message. It formats message 14 of Category2.MESSAGES with
 * a count from countSwitchAction(363, target) and the target's display name, and ignores every
 * other argument.
 */
package app.ui;

public final class MessageOnlyAction extends FlaggedEntity implements ActionSender2 {
	public static final MessageOnlyAction INSTANCE = new MessageOnlyAction();

	@Override
	public final byte getTileType() {
		return 4;
	}

	@Override
	public final void sendAction(Unit3 actor, Unit3 target, boolean actionReport, boolean knockedOut, short amount, boolean silent, ActionQueue queue, EntityFlags flags) {
		queue.postMessage(Strings4.format((byte) 2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(363, target), new String[] { target.getDisplayName() }));
	}
}
