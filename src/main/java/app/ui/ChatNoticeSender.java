/*
 * Tile type 34, whose action queues a formatted message-category notice that names the target
 * entity.
 */
package app.ui;

public final class ChatNoticeSender extends FlaggedEntity implements ActionSender2 {
   @Override
   public final byte getTileType() {
      return 34;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 entity, boolean firstOption, boolean secondOption, short entityClass, boolean offsetY, ActionQueue queue, EntityFlags flags) {
      // The text comes from a registry lookup on the entity, with its name as the only argument.
      queue.send(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.registry.resolve(667, entity), new String[]{entity.getName()}));
   }
}
