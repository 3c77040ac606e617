/*
 * Action, reporting tile type 36, that queues a localized message when sent. The message is built
 * from the source unit's name and a string looked up from stringId.
 */
package app.ui;

public final class LocalizedMessage2 extends FlaggedEntity implements ActionSender2 {
   public final short stringId;

   public LocalizedMessage2(short stringId) {
      this.stringId = stringId;
   }

   @Override
   public final byte getTileType() {
      return 36;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 target, boolean primary, boolean secondary, short value, boolean extra, ActionQueue queue, EntityFlags flags) {
      // The text id is stringId plus 110000; for example, stringId 5 reads string 110005. Only
      // source and queue are used here.
      queue.enqueue(Strings4.format((byte)2, Category2.MESSAGES, 14, queue.textStyles.styleFor(571, source), new String[]{source.getName(), Strings4.get(this.stringId + 110000)}));
   }
}
