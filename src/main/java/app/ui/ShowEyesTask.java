/*
 * Runnable that sends a timed request for the eyes equipment slot, with zero values and true.
 */
package app.ui;

public final class ShowEyesTask implements Runnable {
	@Override
	public final void run() {
		GameClient.gameHandle.sendTimedRequest(EquipSlot.EYES.id, 0, (short)0, true);
	}
}
