package app.ui;

import java.nio.ByteBuffer;

/**
 * The server's answer to the choice of a character: the player's id and state, then the map
 * section it stands on (its place, size, tile set, the size of the border that its top left
 * corner's tiles repeat round it, and its tiles). The connection goes to state 5, in
 * the world, and the character panel gives way to the world (SinkTask); the player's entity
 * follows as an EntityPacket.
 */
public final class WorldEntryPacket extends NetworkTask {
   public int playerId;
   public ItemData player;
   public MapSection section;

   public WorldEntryPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.playerId = this.buffer.getInt();
      this.player = this.readItem(true);
      byte kind = this.buffer.get();
      byte group = this.buffer.get();
      byte index = this.buffer.get();
      short width = this.buffer.getShort();
      short height = this.buffer.getShort();
      short tileSet = this.buffer.getShort();
      byte borderWidth = this.buffer.get();
      byte borderHeight = this.buffer.get();
      short[] tiles = new short[width * height];
      for(int i = 0; i < tiles.length; ++i) {
         tiles[i] = this.buffer.getShort();
      }
      this.section = new MapSection(kind, group, index, (byte)0, width, height, tileSet, 0, borderWidth, borderHeight);
      this.section.name = this.readString();
      this.section.initTiles(tiles);
   }

   @Override
   public final void handle() {
      GameContext session = (GameContext)this.getGameState();
      ((CompressedConnection)this.connection).state = 5;
      // Each entry is a world of its own: the registry of an earlier character's world goes.
      session.world = new EntityRegistry();
      session.world.playerId = this.playerId;
      session.playerState = this.player;
      session.world.updateTerrain(this.section, true);
      session.ready = true;
      ClientContext.renderer.post(new SinkTask(session.dialogs.characterPanel, session.dialogs));
   }
}
