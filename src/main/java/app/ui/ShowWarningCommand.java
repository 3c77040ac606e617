/*
 * Action with tile type -7 that posts a message with style 1128 and the target's name, then marks
 * the target as warned.
 */
package app.ui;

public final class ShowWarningCommand extends FlaggedEntity implements ActionSender2 {

   @Override
   public final byte getTileType() {
      return (byte)-7;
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
      Category2 category = Category2.MESSAGES;
      int channel = 14;
      int style = queue.styles.styleFor(1128, target);
      String[] args = new String[1];
      String[] params = args;
      args[0] = target.getName();
      String message = Strings4.format((byte)2, category, channel, style, params);
      queue.post(message);
      // The flag is set only after the message is queued, on every call, even if the target was
      // already warned.
      target.warned = true;
   }
}
