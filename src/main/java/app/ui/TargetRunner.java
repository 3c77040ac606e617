/*
 * Timer task that calls handle on the stored packet each time it runs.
 */
package app.ui;

public final class TargetRunner extends TimerTask {

	public final ServerEventPacket target;

	public TargetRunner(ServerEventPacket callback) {
		target = callback;
	}

	@Override
	public final void run() {
		target.handle();
	}

}
