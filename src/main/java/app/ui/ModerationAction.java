/*
 * Sends a text line naming the actor and a target found from the slot id, then sets that target's
 * state to an item id or to 1.
 */
package app.ui;

public final class ModerationAction extends FlaggedEntity implements ActionSender2 {
   public final int slotId;
   public final short actionType;

   public ModerationAction(int slotId, short actionType) {
      this.slotId = slotId;
      this.actionType = actionType;
   }

   @Override
   public final byte getTileType() {
      return 118;
   }

   @Override
   public final void sendAction(Unit3 actor, Unit3 target, boolean immediate, boolean silent, short value, boolean repeat, ActionQueue queue, EntityFlags entityFlags) {
      Item2 item = ItemRegistry.instance.getOrCreate(this.actionType);
      String targetName;
      Unit3 targetUnit;
      if((targetUnit = queue.battle.findSlotById(this.slotId)) == null) {
         // No unit in the battle holds this slot, so the negated slot id is read as a species id,
         // e.g. slot -25 names species 25.
         targetName = SpeciesRegistry.getInstance().getById((short)(this.slotId * -1)).getLocalizedName(false);
      } else {
         targetName = targetUnit.getName(true);
      }

      // Type -1 uses a message without an item name and sets state 1.
      if(this.actionType == -1) {
         queue.sendText(Strings4.format(130120, actor.getName(true), targetName));
         if(targetUnit != null) {
            targetUnit.setState((short)1);
         }
      } else {
         queue.sendText(Strings4.format(130119, actor.getName(true), targetName, Strings4.lookupName(item.nameId)));
         if(targetUnit != null) {
            targetUnit.setState(item.itemId);
         }
      }

   }
}
