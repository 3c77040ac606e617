/*
 * Runnable that queues a HelloMessage on the game outbox, then disables the owner's connect
 * button.
 */
package app.ui;

public final class SendHelloTask implements Runnable {
   public final LobbyScreen owner;

   public SendHelloTask(LobbyScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      GameClient.gameHandle.outbox.enqueue(new HelloMessage());
      this.owner.connectButton.setEnabled(false);
   }
}
