/*
 * Sends an IntPairPacket built from the avatar's item colour for its selected slot and the party's
 * slot and amount. It then removes the owning task's owner, so this runs once per prompt.
 */
package app.ui;

public final class SendPacketTask implements Runnable {

   public final LevelCheckTask2 owner;

   @Override
   public final void run() {
      var gh = GameClient.gameHandle;
      var lc = this.owner;
      var pi = lc.party;
      var pv = lc.owner.avatar;
      gh.outbox.send(new IntPairPacket(
         pv.itemColors[pv.selectedSlot.id],
         pi.slot,
         pi.amount
      ));
      this.owner.owner.remove();
   }

   public SendPacketTask(LevelCheckTask2 task) {
      this.owner = task;
   }
}
