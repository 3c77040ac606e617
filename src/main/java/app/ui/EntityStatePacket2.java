/*
 * Incoming task that reads an entity id, a slot state byte and, unless the state is -1, a short
 * value, then applies them to the local player or to another entity that is a ConfigState.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityStatePacket2 extends NetworkTask {
   public byte state;
   public short value;
   public int entityId;

   public EntityStatePacket2(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
      // The value stays -1 when the state byte is -1, since no value is read then.
      this.value = -1;
   }

   @Override
   public final void read() {
      this.entityId = this.buffer.getInt();
      this.state = this.buffer.get();
      if (this.state != -1) {
         this.value = this.buffer.getShort();
         // Two more bytes follow the value and are read and ignored.
         this.buffer.get();
         this.buffer.get();
      }

   }

   @Override
   public final void handle() {
      EntityRegistry registry;
      ConfigState player;
      // The player is checked first; any other id is looked up in the entity map, and missing or
      // non-ConfigState entities are ignored.
      if ((player = (registry = this.getGameState().world).player) != null && registry.playerId == this.entityId) {
         player.setSlotState(this.state, this.value);
      } else {
         Entity entity;
         if ((entity = (Entity)registry.entities.get(this.entityId)) instanceof ConfigState) {
            ((ConfigState)entity).setSlotState(this.state, this.value);
         }
      }

   }
}
