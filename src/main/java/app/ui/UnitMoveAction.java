/*
 * Builds an action that posts a stat-stage message for a target and queues a TierEffect with the
 * same layout, level and verbose flag.
 */
package app.ui;

public final class UnitMoveAction extends FlaggedEntity implements ActionSender2 {
   public final Group layout;
   public byte phase;
   public byte level;
   public boolean verbose;

   @Override
   public final byte getTileType() {
      return 1;
   }

   public UnitMoveAction(Group layout, byte phase, byte level, boolean verbose) {
      super();
      this.layout = layout;
      this.phase = phase;
      this.level = level;
      this.verbose = verbose;
   }

   @Override
   public final void sendAction(Unit3 user, Unit3 target, boolean firstFlag, boolean secondFlag, short amount, boolean thirdFlag, ActionQueue queue, EntityFlags state) {
      // Nothing happens if the target is null or its level is 0.
      if(target != null && target.getLevel() != 0) {
         int messageId;
         if(this.level == 0) {
            // With level 0, layout index 2 gives (2-1)*3+153 = 156. A negative phase adds 21,
            // giving 177.
            messageId = (this.layout.index - 1) * 3 + 153;
            if(this.phase < 0) {
               messageId += 21;
            }
         } else {
            // The magnitude is capped at 3. Index 2 with level -2 gives 3+27+21 = 51, plus 63 for
            // a negative level, giving 114. Level 5 gives 3+27+42 = 72.
            messageId = (this.layout.index - 1) * 3 + 27 + (Math.min(Math.abs(this.level), 3) - 1) * 21;
            if(this.level < 0) {
               messageId += 63;
            }
         }

         // Verbose actions with a nonzero level use postMessage; all others use addMessage.
         if(this.level != 0 && this.verbose) {
            queue.postMessage(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(messageId, target), new String[]{target.getDisplayName()}));
         } else {
            queue.addMessage(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.battle.countSwitchAction(messageId, target), new String[]{target.getDisplayName()}));
         }

         TierEffect step = new TierEffect(queue, user, target, this.layout, this.level, this.verbose);
         queue.pending.add(step);
      }
   }
}
