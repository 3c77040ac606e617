/*
 * read only parses into fields, and handle applies them. The roster and the global flag therefore
 * change only where the packet is handled, never during parsing.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The account's characters, as the server lists them when the game is entered and after each
 * change: the features that the server turns on (bit 0: finding a character by its name), a
 * count, then each character as a record bundle. The connection goes to state 3, choosing a
 * character, and the character panel shows the list.
 */
public final class CharacterListPacket extends NetworkTask {
   public byte flags;
   public final ArrayList<PendingRequest> characters = new ArrayList<>();

   public CharacterListPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.flags = this.buffer.get();
      // A count of zero or below adds no characters. Each record is read in turn from the same
      // buffer.
      for(int count = this.readVarInt(); count > 0; --count) {
         this.characters.add(this.readRecordBundle());
      }
   }

   @Override
   public final void handle() {
      GameContext session = (GameContext)this.getGameState();
      // The roster is cleared first, so a repeated list replaces the old one instead of appending
      // to it.
      session.roster.clear();
      session.roster.addAll(this.characters);
      ServerFlags.nameSearchEnabled = (this.flags & 1) != 0;
      ((CompressedConnection)this.connection).state = 3;
      session.ready = false;
      ClientContext.renderer.post(new ShowCharacterSelectTask(session.dialogs, session));
   }
}
