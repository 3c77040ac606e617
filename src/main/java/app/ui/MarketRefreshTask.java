/*
 * TimerTask that, when run, asks the trade window to refresh the target given at construction;
 * both fields are final.
 */
package app.ui;

/**
 * Calls handler.perform later with a target fixed at construction.
 */
public final class MarketRefreshTask extends TimerTask {

   public final TradeWindow handler;

   public final TargetType target;

   public MarketRefreshTask(TradeWindow handler, TargetType target) {
      this.handler = handler;
      this.target = target;
   }

   @Override
   public final void run() {
      this.handler.requestRefresh(this.target);
   }
}
