/*
 * Item slot panel whose padding and size depend on GameClient.isSandboxOrMobile: in that mode it
 * uses 25 padding and a 100 by 100 size, otherwise 12 by 6 padding and 48 by 48. setItem forwards
 * the entry's kind, priority and delay, and sendMessage only reapplies the size.
 */
package app.ui;

public final class ItemSlotWidget2 extends BasePanel {
   public ItemSlotWidget2() {
      super((short)0, 0, (short)0, (short)0, true);
      if (GameClient.isSandboxOrMobile()) {
         this.paddingX = 25;
         this.paddingY = 25;
         this.applyLargeLayout();
      } else {
         this.paddingX = 12;
         this.paddingY = 6;
      }

      this.setName("item-slot");
   }

   @Override
   public final void setItem(ItemEntry2 entry) {
      TimedEvent def = entry.def;
      short priority = def.priority;
      short delay = def.delay;
      this.setItem(def.kind, priority, delay);
      int id = entry.def.id;
   }

   @Override
   public final void sendMessage(ThemeInfo element) {
      this.updateSize();
   }

   @Override
   public final void updateSize() {
      if (GameClient.isSandboxOrMobile()) {
         // Equal size, minimum and maximum pin the slot so layout can neither stretch nor shrink
         // it.
         this.setSize(100, 100);
         this.setMinSize(100, 100);
         this.setMaxSize(100, 100);
      } else {
         this.setSize(48, 48);
         this.setMinSize(48, 48);
         this.setMaxSize(48, 48);
      }

   }
}
