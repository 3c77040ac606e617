/*
 * A battle entity action that, when sent, queues a task; the task walks every slot of the battler
 * at slotIndex, reapplies each unit's star count to its stats and refreshes the slot. The task
 * text uses string 200504 when the battle's side id equals slotIndex and 200505 otherwise.
 */
package app.ui;

public final class SlotRefresher extends FlaggedEntity implements ActionSender2 {
   public final byte slotIndex;

   public SlotRefresher(byte sideIndex) {
      this.slotIndex = sideIndex;
   }

   private void refreshSlots(BattleState owner) {
      BattleTarget[] dexList = owner.getBattler(this.slotIndex).getSlots();
      int foundNr = dexList.length;

      for (int dexNr = 0; dexNr < foundNr; dexNr++) {
         BattleTarget dex = dexList[dexNr];
         UnitState unit = dex.state;
         unit.stats.applyStarCount(unit.starCount);
         Creature stats = unit.stats;
         stats.dirtyFlags = stats.dirtyFlags | 0;
         dex.refresh();
      }
   }

   @Override
   public final byte getTileType() {
      return 104;
   }

   @Override
   public final void sendAction(Unit3 actor, Unit3 target, boolean hit, boolean isCrit, short flag1, boolean flag2, ActionQueue queue, EntityFlags flag) {
      BattleState state = queue.battle;
      // The battle state is captured here, so the queued task refreshes that same battle whenever
      // it runs.
      queue.addTask(Strings4.get(state.getSideId() == this.slotIndex ? 200504 : 200505), "", () -> this.refreshSlots(state));
   }
}
