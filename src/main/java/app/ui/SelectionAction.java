/*
 * Builds an action that resets the levels of one side's units after a confirm prompt. sendAction
 * picks the alive units of this side whose ids have a valid slot. It then shows a prompt whose
 * text depends on whether that side is the local side. Confirming runs applyToUnits, which changes
 * levels and queues update and scene tasks.
 */
package app.ui;

import java.util.Arrays;

public final class SelectionAction extends SelectionBase {
   @Override
   public final byte getTileType() {
      return -23;
   }

   public SelectionAction(byte side, int[] slotKeys, short[] slotLevels) {
      super(side, slotKeys, slotLevels);
   }

   @Override
   public final void sendAction(Unit3 user, Unit3 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, ActionQueue queue, EntityFlags state) {
      BattleState battle = queue.battle;
      byte side = this.side;
      // The unit list is fixed when the prompt opens, not when it is confirmed.
      Unit3[] units = Arrays.stream(battle.slots[side]).filter(this::isMovable).toArray(size -> new Unit3[size]);
      String prompt;
      Runnable onConfirm;
      // The two branches differ only in the prompt string; both build the same runnable.
      if(queue.battle.getSideId() == this.side) {
         prompt = Strings4.getString(200510);
         onConfirm = this.makeRunnable(units, queue);
         queue.showPrompt(prompt, "", onConfirm);
      } else {
         prompt = Strings4.getString(200511);
         onConfirm = this.makeRunnable(units, queue);
         queue.showPrompt(prompt, "", onConfirm);
      }
   }

   private boolean isMovable(Unit3 unit) {
      return unit != null && !unit.state.isDead() && this.isValidSlot(unit.getId());
   }

   public final Runnable makeRunnable(Unit3[] units, ActionQueue queue) {
      return () -> applyToUnits(units, queue);
   }

   private void applyToUnits(Unit3[] units, ActionQueue queue) {
      Unit3[] list;
      int count = (list = units).length;

      for(int i = 0; i < count; ++i) {
         Unit3 unit;
         short newLevel;
         // A unit is skipped when slotFor returns -1 or when the level is already equal. Only real
         // changes queue work.
         if((newLevel = this.slotFor((unit = list[i]).getId())) != -1 && newLevel != unit.getLevel()) {
            unit.setLevel(newLevel);
            // For each changed unit the queue gets a snapshot, then a targeted scene task, and a
            // third task only if the unit is dead by then.
            UnitUpdate snapshot = new UnitUpdate(unit);
            queue.pending.add(snapshot);
            ActionTask facingTask = new ActionTask((byte)0, (new Scene(unit)).withTarget(unit));
            queue.pending.add(facingTask);
            if(unit.state.isDead()) {
               ActionTask syncTask = new ActionTask(new Scene(unit));
               queue.pending.add(syncTask);
            }
         }
      }

   }
}
