/*
 * A rules object bound to one cell of a SlotGrid, given by row index and sub-index. canAttack
 * refuses entities that are not selectable; a selectable one is cast to ConfigState, assigned into
 * that cell, and true is returned.
 */
package app.ui;

public final class SlotAction extends DefaultRules {
   public final SlotGrid owner;
   public int index;
   public int subIndex;

   public SlotAction(SlotGrid grid, int index, int subIndex) {
      this.owner = grid;
      this.index = index;
      this.subIndex = subIndex;
   }

   @Override
   public final boolean canAttack(Unit2 unit, Entity entity, byte localX, byte localY) {
      if(!entity.isSelectable()) {
         return false;
      } else {
         // A selectable entity must be a ConfigState, or this cast throws ClassCastException.
         ConfigState state = (ConfigState)entity;
         this.owner.slotRows[this.index].assign(this.subIndex, state);
         return true;
      }
   }
}
