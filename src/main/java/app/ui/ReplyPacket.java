/*
 * Incoming reply carrying a session id and an acceptance byte; handle relies on the fields that
 * read fills in. On acceptance, handle may send a SessionRequest for that id and dismisses the
 * game's dialogs. On refusal, it shows string 2805.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ReplyPacket extends NetworkTask {
   public int sessionId;
   public boolean accepted;

   public ReplyPacket(final CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.sessionId = this.buffer.getInt();
      // Only a byte of exactly 1 counts as accepted.
      this.accepted = this.readByte() == 1;
   }

   @Override
   public final void handle() {
      if (this.accepted) {
         // A session request goes out only in connection state 3, but the editor closes on any
         // acceptance.
         if (((CompressedConnection) this.connection).state == 3) {
            this.send(new SessionRequest(this.sessionId));
         }

         ((GameContext) this.getGameState()).dialogs.dismiss();
      } else {
         this.getGameState().showInfo(Strings4.getString(2805));
      }
   }
}
