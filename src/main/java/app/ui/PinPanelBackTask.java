/*
 * Back action of the trade window: sends the server a NoOpPacket through the game outbox, then
 * hides the window through the HUD.
 */
package app.ui;

public final class PinPanelBackTask implements Runnable {
   public final void run() {
      // The NoOpPacket is queued before the trade window is closed.
      GameClient.gameHandle.outbox.enqueue(new NoOpPacket());
      GameHud.instance.toggleTradeWindow(false, null);
   }
}
