/*
 * A Runnable that, if the room still has a player at the stored index, enqueues a FilePacket with
 * the room id and player id on the shared session outbox.
 */
package app.ui;

public final class RoomEventTask implements Runnable {
   public final int index;
   public final Room room;

   public RoomEventTask(Room room, int index) {
      this.room = room;
      this.index = index;
   }

   @Override
   public final void run() {
      Room room = this.room;
      int index = this.index;
      Player player;
      if ((player = room.players.get(index)) != null) {
         GameSession handle = GameClient.gameHandle;
         handle.outbox.enqueue(new FilePacket(room.state.roomId, player.playerId));
      }

   }
}
