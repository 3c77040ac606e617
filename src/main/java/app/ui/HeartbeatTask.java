/*
 * Opens the donate page through the game session whenever the party window exists.
 */
package app.ui;

public final class HeartbeatTask implements Runnable {
    @Override
    public final void run() {
        if (GameHud.instance.partyWindow != null) {
            GameClient.gameHandle.openDonatePage();
        }
    }
}
