/*
 * Network task with no payload: read consumes nothing, and handle queues a CreatedTimeStamp event
 * on the current world, if one exists.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BufferedScene extends NetworkTask {
   public BufferedScene(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void handle() {
      BattleState world;
      if ((world = GameClient.world) != null) {
         world.queueEvent(new CreatedTimeStamp());
      }

   }

   @Override
   public final void read() {
   }
}
