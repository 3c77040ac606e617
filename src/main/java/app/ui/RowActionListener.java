/*
 * Runnable bound to one records row that queues a JumpRequest carrying the row's profile name.
 */
package app.ui;

/** The jump-to button of a records row: asks the server to take the player to the row's player. */
public final class RowActionListener implements Runnable {
	public final PlayerRecord row;
	public final Button button;

	public RowActionListener(PlayerRecord row, Button button) {
		this.row = row;
		this.button = button;
	}

	@Override
	public final void run() {
		// The name is read when run, not at construction, and each run queues a separate request.
		GameClient.gameHandle.outbox.enqueue(new JumpRequest(this.row.profile.name));
	}
}
