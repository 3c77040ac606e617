/*
 * Decodes a count-prefixed list of chat server records in read, then in handle replaces the
 * client's stored endpoint list and hands the same records to the session; read must run first,
 * since handle uses endpoints.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * The game server's list of the chat servers: for each, where it is reached (readHeaderPair), the
 * name the player picks it by and the ids of the message types it carries. The client knows them
 * from then on (ClientSettings.endpoints), picks one (selectServer) and keeps them as the links
 * that the announcement check connects the chat server's connection (ChatConnection) through
 * once the player is in the world.
 */
public final class ChatServerPacket extends NetworkTask {
   public EndpointRecord[] endpoints;

   public ChatServerPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      // The count is an unsigned byte, so 0 to 255 records; 0 leaves an empty list.
      this.endpoints = new EndpointRecord[this.buffer.get() & 255];
      for(int i = 0; i < this.endpoints.length; ++i) {
         EndpointRecord endpoint = this.readHeaderPair();
         endpoint.name = this.readString();
         // This count is signed: a byte of 128 or more reads negative and adds no message types.
         for(int count = this.buffer.get(); count > 0; --count) {
            endpoint.items.add(MessageType.BY_ID.get(this.buffer.get()));
         }
         this.endpoints[i] = endpoint;
      }
   }

   @Override
   public final void handle() {
      GameSession session = this.getGameState();
      // Clearing first makes the new list replace the old rather than add to it.
      ClientSettings.endpoints.clear();
      ClientSettings.endpoints.addAll(Arrays.asList(this.endpoints));
      session.selectServer(null, true);
      session.setMapData(null, this.endpoints);
   }
}
