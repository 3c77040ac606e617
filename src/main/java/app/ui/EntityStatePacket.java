/*
 * Turns an entity-state packet into a queued movement action for that entity. read() takes a
 * four-byte entity id and a one-byte action code from the buffer. handle() resolves the code and
 * queues it. Code -1 becomes the direction from the entity toward the local player. Only codes 0
 * to 3 are queued.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EntityStatePacket extends NetworkTask {
   public int entityId;
   public byte actionType;

   public EntityStatePacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.entityId = buffer.getInt();
      this.actionType = buffer.get();
   }

   @Override
   public final void handle() {
      Entity entity;
      // Packets for entities that are not in the world are dropped without effect.
      if((entity = this.getGameState().world.getEntity(this.entityId)) != null) {
         if(this.actionType == -1) {
            Entity player;
            if((player = this.getGameState().world.player) == null) {
               return;
            }

            // computeDirection receives the entity's position first and the player's second, so
            // the result is worked out relative to the entity.
            this.actionType = Matcher2.computeDirection(entity.data.posX, entity.data.posY, player.data.posX, player.data.posY);
         }

         byte direction;
         if((direction = this.actionType) >= 0 && direction <= 3) {
            MoveController effects;
            // The add runs while holding the queue's monitor, matching any other code that
            // synchronizes on the same queue.
            synchronized((effects = entity.effects).actionQueue) {
               effects.actionQueue.add(new EntityAction(direction));
            }
         }
      }

   }
}
