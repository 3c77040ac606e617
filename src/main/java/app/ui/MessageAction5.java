/*
 * An effect of tile type 55. When sent, it posts a formatted message naming the target and an
 * item, then adds a PartyJoinTask to the queue, built with a StageBuilderThree2 scene for the
 * target.
 */
package app.ui;

public final class MessageAction5 extends EffectBase {
   public final short itemId;

   public MessageAction5(short itemId, short actionId) {
      super(actionId);
      this.itemId = itemId;
   }

   @Override
   public final byte getTileType() {
      return 55;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
      // The item's nameId supplies the second string in the message, after the target's name.
      Item2 item = ItemRegistry.instance.getOrCreate(this.itemId);
      // The target takes this effect's context before the message and task are built from it.
      target.setContext(this.context);
      queue.sendMessage(
         Strings4.format(
            (byte)2,
            Category2.MESSAGES,
            14,
            queue.registry.register(908, target),
            new String[]{target.getName(), Strings4.get(item.nameId)}
         )
      );
      PartyJoinTask task = new PartyJoinTask(target, queue.resolve(target), new StageBuilderThree2(target).build(target));
      // The task is added to pendingTasks, not run here.
      queue.pendingTasks.add(task);
   }
}
