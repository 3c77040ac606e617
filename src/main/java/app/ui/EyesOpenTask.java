/*
 * Runnable sending one timed request for the EYES slot via the game handle.
 */
package app.ui;

public final class EyesOpenTask implements Runnable {
	@Override
	public final void run() {
		GameClient.gameHandle.sendTimedRequest(EquipSlot.EYES.id, 0, (short) 1, true);
	}
}
