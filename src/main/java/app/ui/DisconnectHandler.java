/*
 * Sends the name entered in a window one time and then refreshes the window. The sent flag makes
 * any later run do nothing. In online mode the packet sender's output is flushed before a
 * ByteStringPacket carrying the window id and the name is queued. The refresh is skipped when the
 * window is closed.
 */
package app.ui;

public final class DisconnectHandler implements Runnable
{
   public final TextInputWindow connection;
   
   public DisconnectHandler(final TextInputWindow connection) {
      this.connection = connection;
   }
   
   @Override
   public final void run() {
      final TextInputWindow connection = this.connection;
      final TextInputWindowBase connection2 = connection;
      final String string = connection.holder.entry.name.toString();
      if (!connection.sent) {
         connection2.sent = true;
         if (!connection2.options.offline) {
            final GameSession gameHandle = GameClient.gameHandle;
            final byte id = connection2.id;
            final GameSession gameSession = gameHandle;
            gameSession.packetSender.output.flush();
            gameSession.outbox.enqueue(new ByteStringPacket(id, string));
         }
         if (!connection2.options.closed) {
            connection2.refresh();
         }
      }
   }
}
