/*
 * Action that, on its first execute, opens the HUD unit window for the stored card and then
 * reports itself done. Its priority is always 15.
 */
package app.ui;

public final class OnceTrigger extends Action {

   public boolean fired = false;
   public final UnitCard listener;


   @Override
   public final boolean isDone() {
      return this.fired;
   }

   @Override
   public final void execute() {
      if(!this.fired) {
         // The flag is set before the HUD check, so if hudScreen is null the window is skipped and
         // never retried.
         this.fired = true;
         GameContext gh = GameClient.gameHandle;
         UnitCard card = this.listener;
         GameHud hud;
         if((hud = gh.dialogs.hudScreen) != null) {
            hud.openUnitWindow(null, card);
         }

      }
   }

   @Override
   public final int getPriority() {
      return 15;
   }

   public OnceTrigger(UnitCard card) {
      this.listener = card;
   }
}
