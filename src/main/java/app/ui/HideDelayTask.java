package app.ui;

public final class HideDelayTask implements Runnable {
	public final HudScreen2 host;

	public HideDelayTask(HudScreen2 objects) {
		host = objects;
	}
	
	@Override
	public final void run() {
		// Runs deferred and always passes false to setHidden.
		host.game.setHidden(false);
	}
}
