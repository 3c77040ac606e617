/*
 * Reads an optional monster result, made of a presence flag and then an id and a nickname, and
 * applies it in handle. On success it clears the matching pending request and renames its monster,
 * closes any active dialog and posts a task that shows character selection. Otherwise it shows an
 * error string.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class SelectMonsterPacket extends NetworkTask {
   public boolean hasMonster;
   public String nickname;
   public int monsterId;

   public SelectMonsterPacket(CompressedConnection connection, ByteBuffer buffer) {
      super(connection, buffer);
   }

   @Override
   public final void read() {
      boolean present;
      // Only a value of exactly 1 counts as present; when the monster is absent, monsterId and
      // nickname are not read and keep their defaults.
      if(this.readVarInt() == 1) {
         present = true;
      } else {
         present = false;
      }

      this.hasMonster = present;
      if(present) {
         this.monsterId = this.buffer.getInt();
         this.nickname = this.readString();
      }

   }

   @Override
   public final void handle() {
      if(this.hasMonster) {
         Dialogs dialogs;
         PendingRequest request;
         // An id with no pending request skips the rename but still closes the dialog.
         if((request = this.getGameState().netState.find(this.monsterId)) != null) {
            request.pending = null;
            request.monster.name = this.nickname;
         }

         GameContext screen = (GameContext)this.getGameState();
         if((dialogs = screen.dialogs).activeWindow != null) {
            dialogs.activeWindow.close();
         }

         dialogs.activeWindow = null;
         dialogs = screen.dialogs;
         ClientContext.renderer.post(new ShowCharacterSelectTask(dialogs, screen));
      } else {
         GameSession session = this.getGameState();
         ErrorCode code = ErrorCode.FAILURE;
         String message = Strings4.getString(2102);
         session.showError(message);
      }

   }
}
