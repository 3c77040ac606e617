package app.ui;

/**
 * One payout step of a BattleMenu, run by the scheduler 0.02 s after the last one.
 */
public final class PayoutTickTask extends TimerTask {
   public final BattleMenu menu;

   public PayoutTickTask(BattleMenu menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      this.menu.resetTurn();
   }
}
