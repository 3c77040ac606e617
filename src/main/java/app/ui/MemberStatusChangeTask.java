/*
 * A runnable that applies a chosen guild status to one member. It either opens a confirmation
 * dialog or sends a StatusChangeRequest for the member's id at once through the game handle's
 * outbox.
 */
package app.ui;

public final class MemberStatusChangeTask implements Runnable {
   public final GuildPermission status;
   public final SlotHandle entry;
   public final GuildWindow screen;

   public MemberStatusChangeTask(GuildWindow screen, GuildPermission status, SlotHandle entry) {
      this.screen = screen;
      this.status = status;
      this.entry = entry;
   }

   @Override
   public final void run() {
      // The prompt status first asks for confirmation, naming the member's account. Any other
      // status is sent at once.
      if (this.status.index == GuildPermission.LEADER.index) {
         // Statuses are compared by index, not by identity. The dialog receives a
         // SendStatusChangeTask that wraps this task, so the status and entry stay available after
         // the dialog opens.
         Dialogs.instance.show(new ConfirmDialog2(Strings4.format(2724, this.entry.appearance.label), new SendStatusChangeTask(this), this.screen));
      } else {
         // The request carries the entry's id and the status object itself.
         GameClient.gameHandle.outbox.send(new StatusChangeRequest(this.entry.id, this.status));
      }
   }
}
