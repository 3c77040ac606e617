/*
 * Looks up the target item's registry entry and builds a scene from its flagKind. If a scene
 * results, it closes the party window, queues a CreatedTimeStamp event on the scene and makes it
 * the client's world.
 */
package app.ui;

public final class ApplyRunnable implements Runnable {
   public final Item target;

   public ApplyRunnable(Item target) {
      this.target = target;
   }

   @Override
   public final void run() {
      ItemRegistry registry = ItemRegistry.instance;
      short itemId = this.target.itemId;
      Item2 item = registry.getOrCreate(itemId);
      BattleState battle = SceneFactory.createScene(item.flagKind);
      // A null scene leaves the HUD and the world unchanged.
      if (battle != null) {
         GameHud.instance.togglePartyWindow(false);
         CreatedTimeStamp event = new CreatedTimeStamp();
         battle.queuedEvents.add(event);
         GameClient.world = battle;
      }
   }
}
