/*
 * Refreshes the owner HUD's party bar from the party when run; update clears the dirty flag set
 * here, so nothing is left pending.
 */
package app.ui;

public final class PartyBarRefreshTask implements Runnable {
   public final GameHud owner;

   public PartyBarRefreshTask(GameHud owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      PartyBar partyBar = this.owner.partyBar;
      // Only a ready party bar is marked dirty and then forced to update.
      if (Focus.isReady(partyBar)) {
         partyBar.dirty = true;
         partyBar.update(true);
      }

   }
}
