package app.ui;

public final class ReloadRunnable implements Runnable {
	public final PurchaseCheckTask owner;

	public ReloadRunnable(PurchaseCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Widget node = this.owner.owner;
		// State is reloaded first so the node rebuilds from it.
		GameClient.gameHandle.reloadState();
		node.rebuild();
	}
}
