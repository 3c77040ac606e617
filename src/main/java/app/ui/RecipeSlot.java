/*
 * Entry that ties a unit card to a slot and a sign. Applying it may show an effect dialog and
 * always posts a message that depends on the sign. A negative sign also queues a follow-up release
 * of this entry.
 */
package app.ui;

public final class RecipeSlot extends LayerEntry {
   public short slot;
   public UnitCard item;
   public byte sign;

   public RecipeSlot(UnitCard item, byte sign, short slot) {
      this.item = item;
      this.sign = sign;
      this.slot = slot;
   }

   public final UnitCard getItem() {
      return this.item;
   }

   public final short getSlot() {
      return this.slot;
   }

   @Override
   public final void apply(ActionQueue queue) {
      // Only in NORMAL mode, any open battle dialog is disposed before the new effect replaces it,
      // so one effect dialog is kept at a time.
      if (queue.battle.battleMode == BattleMode.NORMAL) {
         ModalDialog effect = (new EffectActor(this.item)).loadAnimation();
         BattleScreen screen;
         if ((screen = GameClient.clientHolder.battleScreen).dialog != null) {
            screen.dialog.dispose();
         }

         screen.dialog = effect;
      }

      // A negative sign uses message 32 and queues a ReleaseAction; zero or positive uses 41. The
      // slot's text id is 110000 plus slot, so slot 7 reads text 110007.
      if (this.sign < 0) {
         queue.addMessage(Strings4.format((byte)2, Category2.MESSAGES, 157, 32, new String[]{this.item.getName(), Strings4.getText(110000 + this.slot)}));
         queue.followUps.add(new ReleaseAction(this));
      } else {
         queue.addMessage(Strings4.format((byte)2, Category2.MESSAGES, 157, 41, new String[]{this.item.getName(), Strings4.getText(110000 + this.slot)}));
      }

   }

   /**
    * Equal when slot and sign match and the items are the same reference, or both are non-null
    * with equal ids. Exactly one null item makes them unequal.
    */
   @Override
   public final boolean equals(Object other) {
      if (!(other instanceof RecipeSlot)) {
         return false;
      }

      RecipeSlot entry;
      if ((entry = (RecipeSlot)other).slot == this.slot && entry.sign == this.sign) {
         UnitCard ownItem;
         UnitCard otherItem;
         if ((ownItem = this.item) == (otherItem = entry.item)) {
            return true;
         }

         if (ownItem != null && otherItem != null) {
            return ownItem.id == otherItem.id;
         }

         return false;
      }

      return false;
   }
}
