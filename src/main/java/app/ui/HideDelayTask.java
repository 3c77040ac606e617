package app.ui;

public final class HideDelayTask implements Runnable {
	public final GameHud host;

	public HideDelayTask(GameHud objects) {
		host = objects;
	}
	
	@Override
	public final void run() {
		// Runs deferred and always passes false to setHidden.
		host.game.setHidden(false);
	}
}
