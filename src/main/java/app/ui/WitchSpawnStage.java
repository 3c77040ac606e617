/*
 * Scripts a short cutscene: three sounds, the spawn_witchs_haze effect, and a fourth sound at
 * 4500.
 */
package app.ui;

public final class WitchSpawnStage extends Scene {

   public WitchSpawnStage(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder chain = ActorBuilder.create()
         .begin()
         .add(sound((byte)2, (short)1723, 2, 14, 250.0F, 0.75F, actor))
         .add(sound((byte)2, (short)1763, 1, 14, 250.0F, 0.75F, actor))
         .add(sound((byte)2, (short)1864, 2, 14, 4500.0F, 0.25F, actor))
         .focus(effect("spawn_witchs_haze"))
         .add(sound((byte)2, (short)1405, 1, 14, 4500.0F, 0.75F, actor))
         .end();
      this.chain = chain;
      chain.attachTo(Director.current);
      Director.play(this.chain);
      this.start();
      return this;
   }

   /**
    * Returns false whatever is requested, so this scene always plays to the end.
    */
   @Override
   public final boolean isSkippable(boolean requested) {
      return false;
   }
}
