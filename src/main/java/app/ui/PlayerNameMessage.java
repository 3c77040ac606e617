/*
 * Message action that, when sent, queues a formatted chat line naming the target and a text chosen
 * by the stored offset.
 */
package app.ui;

public final class PlayerNameMessage extends FlaggedEntity implements ActionSender2 {

   public final short messageOffset;

   public PlayerNameMessage(short offsetId) {
      this.messageOffset = offsetId;
   }

   @Override
   public final byte getTileType() {
      return 49;
   }

   @Override
   public final void sendAction(Unit3 gameClient, Unit3 target, boolean fromPlayer, boolean silent, short entityId, boolean repeated, ActionQueue controller, EntityFlags context) {
      Category2 category = Category2.MESSAGES;
      int messageId = 14;
      int subId = controller.textIndex.resolve(635, target);
      String[] args = new String[2];
      args[0] = target.getDisplayName();
      // The text id is the offset plus 110000, so an offset of 5 looks up text 110005.
      args[1] = Strings4.text(this.messageOffset + 110000);
      controller.enqueue(Strings4.format((byte)2, category, messageId, subId, args));
   }
}
