/*
 * Reads a player name and shows it as a battle system message built from string 5002.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PlayerNamePacket extends NetworkTask
{
   public String playerName;

   public PlayerNamePacket(CompressedConnection connection, ByteBuffer buffer)
   {
      super(connection, buffer);
   }

   @Override
   public final void read()
   {
      // leading int is read and skipped
      this.buffer.getInt();
      // handle uses this field, so read must run first.
      this.playerName = this.readString();
   }

   @Override
   public final void handle()
   {
      this.getGameState().sendSystemMessage(Strings4.lookup(5002, this.playerName), MessageType.BATTLE);
   }
}
