/*
 * Posts a message about the target when an action is sent. Mode 0 formats a variant picked from
 * 607 for the target, mode 1 formats a fixed string with the target's name, and other modes post
 * nothing.
 */
package app.ui;

public final class ModeCommand extends FlaggedEntity implements ActionSender2 {
	public final byte mode;

	public ModeCommand(byte mode) {
		this.mode = mode;
	}

	@Override
	public final byte getTileType() {
		return 27;
	}

	@Override
	public final void sendAction(Unit3 source, Unit3 target, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
		if(this.mode == 0) {
			queue.post(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.formatter.pickVariant(607, target), new String[]{target.getName()}));
		} else if(this.mode == 1) {
			queue.post(Strings4.formatWith(16807051, target.getName()));
		}

	}
}
