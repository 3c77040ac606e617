/*
 * When run, puts an IdPacket with the task's session id into the outbox of the client's game
 * handle.
 */
package app.ui;

public final class MessageSendTask implements Runnable {
  public final SessionSendTask task;

  public MessageSendTask(SessionSendTask task) {
  	this.task = task;
  }

   @Override
   public final void run() {
      GameSession session = GameClient.gameHandle;
      int id = this.task.session.id;
      IdPacket packet = new IdPacket(id);
      session.outbox.enqueue(packet);
   }
}
