/*
 * Tile entity of type 22. Its action adds one formatted message about the subject to the queue,
 * with messageKind choosing the template and arguments.
 */
package app.ui;

public final class MessageNotice extends FlaggedEntity implements ActionSender2 {
   public byte messageKind;

   public MessageNotice(byte messageKind) {
      this.messageKind = messageKind;
   }

   @Override
   public final byte getTileType() {
      return 22;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 subject, boolean first, boolean second, short value, boolean third, ActionQueue queue, EntityFlags flags) {
      String message;
      // Kinds 1, 2 and 3 use message 1007 with the subject's name and a second name: item 5230's
      // name, text 210005 or item 5275's name. Any other kind, 0 included, uses message 514 with
      // only the subject's name.
      switch(this.messageKind) {
      case 1:
         message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.context.resolveMessage(1007, subject), new String[]{subject.getDisplayName(), Strings4.getText(ItemRegistry.instance.getOrCreate((short)5230).nameId)});
         break;
      case 2:
         message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.context.resolveMessage(1007, subject), new String[]{subject.getDisplayName(), Strings4.getText(210005)});
         break;
      case 3:
         message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.context.resolveMessage(1007, subject), new String[]{subject.getDisplayName(), Strings4.getText(ItemRegistry.instance.getOrCreate((short)5275).nameId)});
         break;
      default:
         message = Strings4.format((byte)2, Category2.MESSAGES, 14, queue.context.resolveMessage(514, subject), new String[]{subject.getDisplayName()});
      }

      queue.addMessage(message);
   }
}
