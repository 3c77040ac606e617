package app.ui;

public final class SendChatAction extends FlaggedEntity implements ActionSender2 {

   @Override
   public final byte getTileType() {
      return -20;
   }

   @Override
   public final void sendAction(Unit3 source, Unit3 target, boolean forced, boolean repeat, short param, boolean quiet, ActionQueue queue, EntityFlags flags) {
      // Does nothing without a battle screen or a target; the chat line is queued before the scene
      // is played.
      if(GameClient.clientHolder.battleScreen != null) {
         if(target != null) {
            queue.addMessage(Strings4.format(16807026, target.getName()));
            GameClient.clientHolder.battleScreen.window.enqueue(new PanelBuilder(target, false));
         }

      }
   }
}
