/*
 * Posts a formatted message when an action is sent: kind 0 names only the source, kind 1 names the
 * target and then the source, and any other kind posts nothing.
 */
package app.ui;

public final class FlagMessageAction extends FlaggedEntity implements ActionSender2 {
	public final byte kind;

	public FlagMessageAction(byte kind) {
		this.kind = kind;
	}

	@Override
	public final byte getTileType() {
		return 21;
	}

	@Override
	public final void sendAction(Unit3 source, Unit3 target, boolean firstFlag, boolean secondFlag, short code, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
		String message;
		if(this.kind == 0) {
			// The variant is picked from 751 by source alone here, and from 754 by target and
			// source below.
			message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.formatter.pickVariant(751, source), new String[]{source.getName()});
		} else {
			if(this.kind != 1) {
				return;
			}

			message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.formatter.pickPairVariant(754, target, source), new String[]{target.getName(), source.getName()});
		}

		queue.post(message);
	}
}
