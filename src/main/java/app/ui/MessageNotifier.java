/*
 * Sends an action that adds one formatted message to the queue, chosen by mode; unknown modes add
 * nothing. Its tile type is 50.
 */
package app.ui;

public final class MessageNotifier extends FlaggedEntity implements ActionSender2 {
   public final byte mode;
   public final short nameId;

   public MessageNotifier(byte mode, short nameId) {
      this.mode = mode;
      this.nameId = nameId;
   }

   @Override
   public final byte getTileType() {
      return 50;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 target, boolean flag, boolean otherFlag, short value, boolean extraFlag, ActionQueue queue, EntityFlags flags) {
      byte mode = this.mode;
      String message;
      // Modes 0 and 1 both format text 764 in style 14 with two arguments. The first is a fixed
      // string (110277 or 210156), and the second is the name at 110000 plus nameId, so nameId 5
      // gives 110005. The units and flag arguments are not used.
      switch (mode) {
         case 0:
            Category2 category = Category2.MESSAGES;
            int style = 14;
            int textId = 764;
            String[] args = new String[]{Strings4.getString(110277), Strings4.getString(110000 + this.nameId)};
            message = Strings4.format((byte)2, category, style, textId, args);
            break;
         case 1:
            Category2 otherCategory = Category2.MESSAGES;
            int otherStyle = 14;
            int otherTextId = 764;
            String[] otherArgs = new String[]{Strings4.getString(210156), Strings4.getString(110000 + this.nameId)};
            message = Strings4.format((byte)2, otherCategory, otherStyle, otherTextId, otherArgs);
            break;
         // Returns before queueing, so the queue is left untouched.
         default:
            return;
      }

      queue.addMessage(message);
   }
}
