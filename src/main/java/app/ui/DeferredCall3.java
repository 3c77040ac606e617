/*
 * Stores the slot widget and item at construction so the setItem call can run later as a plain
 * Runnable.
 */
package app.ui;

/**
 * Calls InventorySlotWidget.setItem(ItemEntry2) on the target.
 */
public final class DeferredCall3 implements Runnable {
   public final InventorySlotWidget target;
   public final ItemEntry2 argument;

   public DeferredCall3(InventorySlotWidget widget, ItemEntry2 item) {
      this.target = widget;
      this.argument = item;
   }

   @Override
   public final void run() {
      this.target.setItem(this.argument);
   }
}
