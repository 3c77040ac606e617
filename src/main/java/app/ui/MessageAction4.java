/*
 * An entity of tile type 33 whose action ignores its target and flags. It queues one formatted
 * message naming the source, with text id 110000 plus messageId, so id 5 gives 110005.
 */
package app.ui;

public final class MessageAction4 extends FlaggedEntity implements ActionSender2 {
   public final short messageId;

   public MessageAction4(short messageId) {
      this.messageId = messageId;
   }

   @Override
   public final byte getTileType() {
      return 33;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 target, boolean firstFlag, boolean secondFlag, short value, boolean thirdFlag, ActionQueue queue, EntityFlags flags) {
      queue.enqueue(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.resolver.lookup(691, source), new String[]{source.getName(), Strings4.getString(110000 + this.messageId)}));
   }
}
