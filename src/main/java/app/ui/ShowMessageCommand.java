/*
 * Action with tile type 113 that posts a message in channel 14. It formats the message with style
 * 219 for the target and fills in the target's name and the name of the item with id messageId.
 */
package app.ui;

public final class ShowMessageCommand extends FlaggedEntity implements ActionSender2 {

   public final short messageId;

   public ShowMessageCommand(short messageId) {
      this.messageId = messageId;
   }

   @Override
   public final byte getTileType() {
      return (byte)113;
   }

   @Override
   public final void sendAction(
      Unit3 source,
      Unit3 target,
      boolean isLocal,
      boolean isEcho,
      short code,
      boolean isReplay,
      ActionQueue queue,
      EntityFlags flags
   ) {
      // getOrCreate means an unknown id still gives an item whose nameId can be looked up.
      Item2 item = ItemRegistry.instance.getOrCreate(this.messageId);
      Category2 category = Category2.MESSAGES;
      int channel = 14;
      int style = queue.styles.styleFor(219, target);
      String[] args = new String[2];
      String[] params = args;
      args[0] = target.getName();
      args[1] = Strings4.get(item.nameId);
      // The order of params matters: target name first, then item name.
      String message = Strings4.format((byte)2, category, channel, style, params);
      queue.post(message);
   }
}
