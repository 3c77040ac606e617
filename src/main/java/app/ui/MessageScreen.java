/*
 * Network message that carries no fields to read; handling it shows a centered 400 by 175
 * matchmaking frame in the HUD.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class MessageScreen extends NetworkTask {
   public MessageScreen(CompressedConnection source, ByteBuffer payload) {
      super(source, payload);
   }

   @Override
   public final void read() {
   }

   @Override
   public final void handle() {
      GameHud hud = ((GameContext)this.getGameState()).dialogs.hudScreen;
      if (hud.matchmaking != null && hud.matchmaking != null) {
         hud.matchmaking.remove();
         hud.matchmaking = null;
      }

      // Any existing frame was removed just above, so this branch always runs and handle ends with
      // a freshly added frame.
      if (hud.matchmaking == null) {
         hud.matchmaking = new MatchmakingFrame();
         hud.addWindow(hud.matchmaking);
         hud.matchmaking.setSize(400, 175);
         hud.matchmaking.pack();
         hud.matchmaking.setAlignment(Alignment.CENTER);
      } else {
         hud.bringChildToFront(hud.matchmaking);
      }

   }
}
