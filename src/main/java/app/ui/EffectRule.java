/*
 * Battle effect for one side that gathers that side's living units in valid slots and prompts with
 * their names. It hands the prompt a Runnable that, when run, queues one FeverDreamsStage action
 * per gathered unit. The side and slot checks come from SelectionBase.
 */
package app.ui;

import java.util.Arrays;

public final class EffectRule extends SelectionBase {
   public EffectRule(byte side, int[] values, short[] ids) {
      super(side, values, ids);
   }

   public static void addControllers(Unit3[] units, ActionQueue queue) {
      for (Unit3 unit : units) {
         ActionTask task = new ActionTask((byte)0, new FeverDreamsStage(unit));
         queue.actions.add(task);
      }
   }

   /**
    * A unit qualifies only when present, not dead, and in a slot that isValidSlot accepts for its
    * id.
    */
   private boolean isUsable(Unit3 unit) {
      return unit != null && !unit.state.isDead() && isValidSlot(unit.getId());
   }

   @Override
   public final byte getTileType() {
      return -25;
   }

   @Override
   public final void sendAction(Unit3 user, Unit3 target, boolean first, boolean second, short moveId, boolean third, ActionQueue queue, EntityFlags flags) {
      BattleState state = queue.state;
      byte sideIndex = this.side;
      Unit3[] units = Arrays.stream(state.slots[sideIndex]).filter(this::isUsable).toArray(count -> new Unit3[count]);
      String message = "";
      // One unit gets message 200518, and two or three get 200519 around a name list joined with
      // pattern 200458 or 200459. Any other count, including zero, leaves the message empty, and
      // the prompt is still issued.
      switch (units.length) {
         case 1:
            message = Strings4.format(200518, units[0].getDisplayName());
            break;
         case 2:
            message = Strings4.format(200519, Strings4.formatList(200458, new String[]{units[0].getDisplayName(), units[1].getDisplayName()}));
            break;
         case 3:
            message = Strings4.format(200519, Strings4.formatList(200459, new String[]{units[0].getDisplayName(), units[1].getDisplayName(), units[2].getDisplayName()}));
      }

      queue.prompt(message, "", this.createAction(units, queue));
   }

   /**
    * The Runnable keeps the filtered array, so it queues tasks for the units as they were when the
    * prompt was built.
    */
   public final Runnable createAction(Unit3[] units, ActionQueue queue) {
      return () -> addControllers(units, queue);
   }
}
