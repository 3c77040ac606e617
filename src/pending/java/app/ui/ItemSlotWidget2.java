package app.ui;

public final class ItemSlotWidget2 extends BasePanel {
   public ItemSlotWidget2() {
      super((short)0, 0, (short)0, (short)0, true);
      // Sandbox or mobile gets larger slots and doubles the effect scale.
      if (GameClient.isSandboxOrMobile()) {
         this.slotSize = 25;
         this.slotGap = 25;
         this.getEffect().setScale(2.0F);
      } else {
         this.slotSize = 12;
         this.slotGap = 6;
      }

      this.setName("item-slot");
   }

   @Override
   public final void slotD(ItemEntry2 entry) {
      TimedEvent def = entry.def;
      short priority = def.priority;
      short delay = def.delay;
      this.setSlot(def.kind, priority, delay);
      int id = entry.def.id;
   }

   @Override
   public final void onUpdate(Element2 element) {
      // Every update only resets the fixed size; children are not rebuilt here.
      this.clearChildren();
   }

   @Override
   public final void clearChildren() {
      // Equal size, minimum and maximum pin the widget: 100 on sandbox or mobile, otherwise 48.
      if (GameClient.isSandboxOrMobile()) {
         this.setSize(100, 100);
         this.setMinimumSize(100, 100);
         this.setMaximumSize(100, 100);
      } else {
         this.setSize(48, 48);
         this.setMinimumSize(48, 48);
         this.setMaximumSize(48, 48);
      }

   }
}
