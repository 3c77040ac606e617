/*
 * Queues one status change request on the game outbox. The entry id and status come from the
 * shared MemberStatusChangeTask.
 */
package app.ui;

public final class SendStatusChangeTask implements Runnable {
   public final MemberStatusChangeTask state;

   public SendStatusChangeTask(MemberStatusChangeTask state) {
      this.state = state;
   }

   @Override
   public final void run() {
      // The entry id and status are read when run, not when the dispatcher is constructed.
      GameClient.gameHandle.outbox.enqueue(new StatusChangeRequest(this.state.entry.id, this.state.status));
   }
}
