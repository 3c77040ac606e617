/*
 * Runnable that sends one timed request for the eyes equipment slot.
 */
package app.ui;

public final class EyesTask implements Runnable {
    @Override
    public final void run() {
        GameClient.gameHandle.sendTimedRequest(EquipSlot.EYES.id, 0, (short) -1, true);
    }
}
