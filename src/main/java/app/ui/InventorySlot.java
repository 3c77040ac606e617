/*
 * An item slot on GemSelectScreen that is a fixed square sized for either the sandbox/mobile
 * layout or the desktop layout. Setting raw item values resets stackCount. For any slot but the
 * result slot, it then looks up the seed slot's base id in gemIds and shows the matching seedIds
 * entry as the preview, or zero. Setting from an entry rejects items whose base id is not among
 * the gem ids. It asks for an amount through a dialog when more than one is available, and
 * otherwise fills the slot directly.
 */
package app.ui;

public final class InventorySlot extends BasePanel {

   public final GemSelectScreen inventory;
   public int stackCount = 0;

    public InventorySlot(GemSelectScreen screen) {
      super((short)0, 0, (short)0, (short)0, GameClient.isNotSandbox());
      this.inventory = screen;
      if (GameClient.isSandboxOrMobile()) {
         this.paddingX = this.paddingY = 25;
         this.applyLargeLayout();
      } else {
         this.paddingX = 12;
         this.paddingY = 6;
      }

      this.setStyleName("item-slot");
   }

   @Override
   public final void setItem(byte kind, short itemId, short count) {
      // stackCount is cleared here, so the entry-based setItem must set it again after calling
      // this method.
      this.stackCount = 0;
      super.setItem(kind, itemId, count);
      if (this != this.inventory.resultSlot && this.inventory.seedSlot != null && this.inventory.resultSlot != null) {
         short gemType;
         short seedItem;
         // A seed item id below 1 skips the lookup and falls through to a zero preview.
         if ((seedItem = this.inventory.seedSlot.itemId) >= 1) {
            gemType = ItemIdMapper.toBaseId(seedItem);
            // gemIds and seedIds are parallel arrays of 17 entries. The first index whose gem id
            // matches picks the preview; if none matches, the preview is zero.
            for(int i = 0; i < 17; ++i) {
               if (GemSelectScreen.gemIds[i] == gemType) {
                  this.inventory.setPreview(GemSelectScreen.seedIds[i]);
                  return;
               }
            }
         }

         this.inventory.setPreview((short)0);
      }
   }

    @Override
    public final void setItem(ItemEntry2 entry) {
      if (this == this.inventory.resultSlot) {
         return;
      }
      if (entry != null) {
         Item2 type;
         if ((type = entry.type) == null)
             return;
         short[] temp = new short[17];
         System.arraycopy(GemSelectScreen.gemIds, 0, temp, 0, 17);
         // entry.def.priority is the item id here. If its base id is not among the gem ids,
         // message 6032 is shown and the slot is left unchanged.
         final short gemType = ItemIdMapper.toBaseId(entry.def.priority);
          boolean ok = false;
         for (short b : temp) {
             if (b == gemType) {
                 ok = true;
                 break;
             }
         }
          if (!ok) {
              GameClient.gameHandle.showInfo(Strings4.text(6032));
              return;
          }

         short amount;
         // entry.def.delay is the available count, capped at 9999. For example, 12000 becomes
         // 9999. A count of 1 or less skips the dialog.
         short count = (amount = entry.def.delay) > 9999 ? 9999 : amount;
         if (count > 1) {
            AmountConfirmDialog dialog;
            // Only one amount dialog is allowed: if one is already open, it is focused instead.
            if ((dialog = (AmountConfirmDialog) ComponentFinder.find(Dialogs.instance, AmountConfirmDialog.class)) != null) {
               EventBus.focus(dialog);
               return;
            }

            // The dialog starts at the gem slot's quantity, capped to count. For example, a
            // quantity of 30 with a count of 12 starts at 12.
            amount = this.inventory.gemSlot.quantity;
            dialog = new AmountConfirmDialog(Strings4.format(8554, Strings4.text(type.nameId)), amount <= count ? amount : count, new SlotAmountHandler(this, entry), this );
            Dialogs.instance.open(dialog, Dialogs.instance.topLayer());
         } else {
            this.setItem(entry.def.kind, entry.def.priority, count);
            // This must come after setItem, because setItem resets stackCount to 0.
            this.stackCount = entry.def.id;
         }
      } else {
         this.setItem((byte)0, (short)0, (short)0);
         this.stackCount = 0;
      }
   }

    @Override
    public final void sendMessage(ThemeInfo parent) {
      this.updateSize();
   }

    @Override
    public final void updateSize() {
      // Min, preferred and max sizes are set equal, so layout cannot stretch the slot: 100 by 100
      // on sandbox/mobile, 48 by 48 otherwise.
      if (GameClient.isSandboxOrMobile()) {
         this.setMinSize(100, 100);
         this.setPreferredSize(100, 100);
         this.setMaxSize(100, 100);
      } else {
         this.setMinSize(48, 48);
         this.setPreferredSize(48, 48);
         this.setMaxSize(48, 48);
      }

   }
}
