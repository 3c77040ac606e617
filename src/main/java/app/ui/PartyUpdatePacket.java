/*
 * Decodes a track record of id, appearance and members. When a scene is loaded, handle stores the
 * record in the scene state and the tracker, then calls disconnectAll.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PartyUpdatePacket extends NetworkTask {
   public Track groupData;

   public PartyUpdatePacket(CompressedConnection e, ByteBuffer buffer) {
      super(e, buffer);
   }

   @Override
   public final void read() {
      int id = this.buffer.getInt();
      SlotInfo appearance = this.readAppearance();
      // The member count is one signed byte, so a value above 127 reads as negative and the
      // allocation throws NegativeArraySizeException.
      TrackMark[] members = new TrackMark[this.buffer.get()];

      for (int index = 0; index < members.length; index++) {
         // Java evaluates arguments left to right, so each member's int is read before its short.
         members[index] = new TrackMark(this.buffer.getInt(), this.buffer.getShort());
      }

      this.groupData = new Track(id, appearance, members);
   }

   @Override
   public final void handle() {
      if (this.getGameState().sceneState != null) {
         GameSession session = this.getGameState();
         Track groupData = this.groupData;
         GameContext context = (GameContext)session;
         context.sceneState.entries.put(groupData.trackId, groupData);
         context.world.scene.tracker.addTrack(groupData);
         this.getGameState().disconnectAll();
      }
   }
}
