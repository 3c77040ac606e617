/*
 * Runnable that checks whether the network balance covers target's price, then shows one of two
 * confirm dialogs.
 */
package app.ui;

public final class PurchaseCheckTask implements Runnable {
   public final PurchaseScreen owner;
   public final Item target;

   public PurchaseCheckTask(PurchaseScreen owner, Item target) {
      this.owner = owner;
      this.target = target;
   }

   @Override
   public final void run() {
      // A balance strictly below amount shows an insufficient-funds dialog (strings 3011, 3012,
      // 53) whose action is a ReloadRunnable. An equal balance, for example 100 against 100, goes
      // on to the purchase prompt.
      if (GameClient.gameHandle.netState.balance < this.target.amount) {
         String title = Strings4.get(3011);
         String message = Strings4.get(3012);
         String button = Strings4.get(53);
         Dialogs.instance.show(new ConfirmDialog2(title, message, button, new ReloadRunnable(this), null));
      } else {
         // Prompt 3005 is filled with the offer title and the amount as text. Confirming runs
         // ConfirmPurchaseAction, and owner is passed as the third argument.
         String prompt = Strings4.format(3005, new String[]{this.owner.offer.title.toString(), Strings.concat(new StringBuilder(), this.target.amount, "")});
         Dialogs.instance.show(new ConfirmDialog2(prompt, new ConfirmPurchaseAction(this), this.owner));
      }
   }
}
