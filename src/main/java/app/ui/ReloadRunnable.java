package app.ui;

public final class ReloadRunnable implements Runnable {
	public final PurchaseCheckTask owner;

	public ReloadRunnable(PurchaseCheckTask owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Widget node = this.owner.owner;
		// The donate page opens first, then the node refreshes.
		GameClient.gameHandle.openDonatePage();
		node.refresh();
	}
}
