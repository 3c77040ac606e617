/*
 * Reads a target id from the network buffer and then sets the player's target from it, doing
 * nothing if there is no player.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class LinkedObjectUpdate extends NetworkTask {
   public int targetId;

   public LinkedObjectUpdate(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      this.targetId = this.buffer.getInt();
   }

   @Override
   public final void handle() {
      ConfigState state;
      if ((state = getGameState().world.player) == null) {
         return;
      }

      int id = this.targetId;
      // An id of 0 clears the target.
      if (this.targetId == 0) {
         state.setTarget((Npc)null, false);
      } else {
         Entity entity;
         // Only an entity that exists and is interactive becomes the target. An unknown or
         // non-interactive id clears the target instead.
         if ((entity = getGameState().world.getEntity(id)) != null && entity.isInteractive()) {
            state.setTarget((Npc)entity, false);
         } else {
            state.setTarget((Npc)null, false);
         }
      }

   }
}
