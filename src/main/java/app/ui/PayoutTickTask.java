/*
 * A timer task whose run calls the window's resetTurn once; it holds no state besides the window.
 */
package app.ui;

/**
 * One payout step of a SlotMachineWindow, run by the scheduler 0.02 s after the last one.
 */
public final class PayoutTickTask extends TimerTask {
   public final SlotMachineWindow menu;

   public PayoutTickTask(SlotMachineWindow menu) {
      this.menu = menu;
   }

   @Override
   public final void run() {
      this.menu.resetTurn();
   }
}
