/*
 * Battle action that shows a prompt and, when the prompt runs its callback, sets every positive
 * stat stage to 0 for all units on the side given by fieldIndex.
 */
package app.ui;

public final class ClearFlagsAction extends FlaggedEntity implements ActionSender2 {
   public final byte fieldIndex;

   public ClearFlagsAction(byte fieldIndex) {
      this.fieldIndex = fieldIndex;
   }

   /**
    * Resets the stat stages of every unit in one side's slots. Only positive entries become 0, and
    * zero or negative values stay.
    */
   private void clearFlags(ActionQueue queue, Unit3 target) {
      BattleScreen screen = GameClient.clientHolder.battleScreen;
      BattleState state = queue.battleState;
      byte side = this.fieldIndex;
      Unit3[] slots;
      // fieldIndex selects the row of state.slots, and empty slots are skipped.
      int count = (slots = state.slots[side]).length;

      for (int i = 0; i < count; i++) {
         Unit3 unit;
         if ((unit = slots[i]) != null) {
            for (int j = 0; j < unit.statStages.length; j++) {
               if (unit.statStages[j] > 0) {
                  unit.statStages[j] = 0;
               }
            }

            // The refresh targets the panel for the target passed in, once for each non-null slot,
            // and is skipped when there is no battle screen.
            if (screen != null) {
               screen.window.getPanel(target).refresh();
            }
         }
      }
   }

   @Override
   public final byte getTileType() {
      return 103;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 target, boolean first, boolean second, short value, boolean third, ActionQueue queue, EntityFlags flags) {
      Runnable onConfirm = () -> this.clearFlags(queue, target);
      // The prompt text depends on whether fieldIndex is the local player's side. Stages change
      // only when onConfirm runs, not when the prompt is shown.
      queue.prompt(Strings4.getString((GameClient.world.getSideId() == this.fieldIndex ? 1 : 0) != 0 ? 200509 : 200508), "", onConfirm);
   }
}
