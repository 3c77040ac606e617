package app.ui;

public final class SessionUpdateTask implements Runnable {
   public final GameHud owner;

   public SessionUpdateTask(GameHud owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      PartyBar minimap = this.owner.minimap;
      // Only a ready minimap is marked dirty and then forced to update.
      if (Focus.isReady(minimap)) {
         minimap.dirty = true;
         minimap.update(true);
      }

   }
}
