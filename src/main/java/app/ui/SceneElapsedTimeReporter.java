/*
 * An Action that prints how long a move took, measured from startTime, only when the profile's
 * item id is positive. It looks the move up in MoveRegistry by that id, is always ready, and
 * reports priority 7.
 */
package app.ui;

import java.io.PrintStream;

public final class SceneElapsedTimeReporter extends Action {
	public final Scene profile;
	public final long startTime;

	public SceneElapsedTimeReporter(Scene profile, long startTime) {
		this.profile = profile;
		this.startTime = startTime;
	}

	@Override
	public final void apply() {
		// Logs only for positive item ids: the item label, " took ", then milliseconds since
		// startTime.
		if(this.profile.itemId > 0) {
			PrintStream out = System.out;
			StringBuilder builder = new StringBuilder();
			// The elapsed time is read when this prints, so any wait between construction and
			// apply is counted.
			out.println(TextUtil2.appendNumber(MoveRegistry.getInstance().getMove(this.profile.itemId).nameKey, builder, " took ").append(System.currentTimeMillis() - this.startTime).toString());
		}

	}

	@Override
	public final boolean isReady() {
		// Always ready, so it runs on its first check.
		return true;
	}

	@Override
	public final int getPriority() {
		return 7;
	}
}
