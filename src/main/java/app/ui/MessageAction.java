/*
 * Effect whose action queues a PartyJoinTask for the target and then adds a message that names the
 * target. sendAction first sets the target's context and resolves the target's panel for the task.
 * It then formats string 851, as resolved for the target, with the target's name in channel 14 of
 * the MESSAGES category.
 */
package app.ui;

public final class MessageAction extends EffectBase {
   public MessageAction(short id) {
      super(id);
   }

   @Override
   public final byte getTileType() {
      return 26;
   }

   @Override
   public final void sendAction(final Unit3 user, Unit3 target, boolean firstFlag, boolean secondFlag, final short value, final boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
      target.setContext(this.context);
      BattleUnitPanel resolved = queue.resolve(target);
      PartyJoinTask task = new PartyJoinTask(target, resolved);
      queue.pending.add(task);
      Category2 category = Category2.MESSAGES;
      int channel = 14;
      int stringId = queue.formatter.resolveString(851, target);
      String[] args = new String[]{target.getName()};
      String message = Strings4.format((byte)2, category, channel, stringId, args);
      queue.addMessage(message);
   }
}
