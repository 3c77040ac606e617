/*
 * Timer task that selects the board slot, but only if its target is still the host's active slot
 * when it fires.
 */
package app.ui;

public final class ClickRunnable extends TimerTask {
   public PcBoxButton target;
   public final ServerReport host;

   public ClickRunnable(ServerReport e, PcBoxButton slot) {
      this.host = e;
      this.target = slot;
   }

   @Override
   public final void run() {
      PcBoxButton slot;
      if ((slot = this.target) == this.host.activeSlot) {
         this.host.activeSlot.board.selectSlot(slot.slotIndex);
      }

   }
}
