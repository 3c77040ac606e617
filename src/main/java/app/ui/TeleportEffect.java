/*
 * Sends an action that announces a held-item handover and applies it through a callback.
 * sendAction picks the roles by mode, formats the message, and either prompts with the callback
 * and queues an ActionTask, or shows the prompt alone. The callback then clears one unit's held
 * item and gives targetId to the other. Its tile type is 23.
 */
package app.ui;

public final class TeleportEffect extends FlaggedEntity implements ActionSender2 {
   public final short targetId;
   public final byte mode;
   public final boolean notify;

   public TeleportEffect(short targetId, boolean notify, byte mode) {
      this.mode = mode;
      this.targetId = targetId;
      this.notify = notify;
   }

   /**
    * Does nothing without a battle screen. unit's held item becomes 0 and otherUnit's targetId, each
    * shown anew on its panel.
    */
   private void applyOn(Unit3 unit, ActionQueue queue, Unit3 otherUnit) {
      if (GameClient.clientHolder.battleScreen != null) {
         unit.setHeldItem((short) 0);
         queue.viewOf(unit).refresh();
         otherUnit.setHeldItem(this.targetId);
         queue.viewOf(otherUnit).refresh();
      }
   }

   /**
    * The units go into applyOn in swapped order: target's held item is cleared and source receives
    * targetId.
    */
   public final Runnable makeCallback(Unit3 source, ActionQueue queue, Unit3 target) {
      return () -> this.applyOn(target, queue, source);
   }

   @Override
   public final byte getTileType() {
      return 23;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 target, boolean flag, boolean otherFlag, short value, boolean extraFlag, ActionQueue queue, EntityFlags flags) {
      short id = this.targetId;
      // A targetId of -1 only adds message 5006 naming the source; no prompt or callback follows.
      if (id == -1) {
         queue.addMessage(Strings4.format(5006, source.getName()));
      } else {
         Item2 item = ItemRegistry.instance.getOrCreate(id);
         byte mode = this.mode;
         // Mode 0 keeps the roles, mode 1 swaps source and target, and any other mode nulls both,
         // so the method returns with no message.
         if (mode != 0) {
            if (mode != 1) {
               target = null;
               source = null;
            } else {
               Unit3 swapped = target;
               target = source;
               source = swapped;
            }
         }

         if (source == null) {
            return;
         }

         Category2 category = Category2.MESSAGES;
         int style = 14;
         int textId = queue.battle.countPairActions(1057, source, target);
         String[] args = new String[3];
         args[0] = source.getName();
         args[1] = target.getName();
         args[2] = Strings4.getString(item.nameId);
         String message = Strings4.format((byte) 2, category, style, textId, args);
         // With notify set, the prompt goes through addPrompt and an ActionTask for the pair joins
         // pending; otherwise showPrompt is used and nothing is queued.
         if (this.notify) {
            queue.addPrompt(message, "", this.makeCallback(source, queue, target));
            Scene pair = new Scene(source).withTarget(target);
            ActionTask task = new ActionTask((byte) 0, pair);
            queue.pending.add(task);
         } else {
            queue.showPrompt(message, "", this.makeCallback(source, queue, target));
         }
      }
   }
}
