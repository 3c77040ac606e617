/*
 * A scene that cannot be skipped. It makes two spawnActor calls with id 1920 at offsets 0 and 750,
 * then awaits the "spawn_pumpkids_treat" event before the sequence ends.
 */
package app.ui;

public final class SpawnTreatScene extends Scene {
   public SpawnTreatScene(Unit3 config) {
      super(config);
   }

   @Override
   public final Scene buildScene() {
      ActorBuilder builder = ActorBuilder.create().beginSequence()
         .add(spawnActor((byte)2, (short)1920, 1, 14, 0.0F, 0.25F, config))
         .add(spawnActor((byte)2, (short)1920, 2, 14, 750.0F, 0.25F, config))
         .addAwaited(event("spawn_pumpkids_treat")).end();
      this.timeline = builder;
      builder.attachTo(Director.root);
      Director.schedule(this.timeline);
      this.commit();
      return this;
   }

   @Override
   public final boolean canSkip(boolean force) {
      // Returns false for every value of force, so even a forced skip is refused.
      return false;
   }
}
