/*
 * Runs when a session's world attaches: it points the client's shared registry at that world, then
 * creates the map renderer and the nameplate layer if they are missing.
 */
package app.ui;

/**
 * Makes the session's world the registry that entities, tiles and movers look themselves up in.
 */
public final class EntityAttachedEvent implements Runnable {
   public final GameSession session;

   public EntityAttachedEvent(GameSession session) {
      this.session = session;
   }

   @Override
   public final void run() {
      // The registry is replaced on every run, so the world attached last wins; the renderer check
      // below keeps a later run from making a second renderer.
      GameClient.registry = this.session.world;
      // The world's map screen is made once, on the render loop, when the first world attaches.
      if (GameClient.clientHolder.screen == null) {
         GameClient.clientHolder.screen = new MapRenderer();
      }
      // With it, the layer of the windows that stand over the world's entities (NameplateGui).
      if (GameClient.nameplates == null) {
         Dialogs.instance.attachChild(new NameplateGui(Dialogs.instance));
      }
   }
}
