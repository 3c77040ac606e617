/*
 * Scripts a cutscene around target 167. Overlay 18 is shown, the screen fades, and layer 16 is
 * tinted from 0 to 0.625 while three sounds play. Animation frames 0, 1 and 2 play and layer 16 is
 * raised, with a shake on top. After a 0.4 delay the overlay is hidden, the layer is lowered, the
 * tint runs back from 0.625 to 0, and the fade reverses.
 */
package app.ui;

public final class ParticleStageOne extends Scene {

   public ParticleStageOne(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder chain = NodeUtil.combineNodes(
         NodeUtil.combineNodes(
               NodeUtil.combineNodes(
                     ActorBuilder.create().begin().focus(overlay(18, true)).add(pause(1, 0.4F)),
                     fadeScreen(4, 31, 0.0F, 0.75F, 0.075F)
                  )
                  .add(tint(16, 0.25F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31)))
                  .add(sound((byte)2, (short)1421, 2, 16, 0.0F, 0.9375F, actor))
                  .add(sound((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, actor))
                  .add(sound((byte)2, (short)1426, 2, 16, 333.33334F, 0.9375F, actor))
                  .focus(target(167))
                  .add(animate(-1, 167, 0, 11, 8, 0.5F))
                  .add(animate(-1, 167, 1, 11, 8, 0.5F))
                  .add(animate(-1, 167, 2, 11, 8, 0.5F))
                  .add(setLayer(16, 1)),
               shake(16, 2, 12, 0.0F, 0.032F, 0.5F, 0.0F)
            )
            .add(delay(0.4F))
            .end()
            .begin()
            .focus(overlay(18, false))
            .add(setLayer(16, 0))
            .add(tint(16, 0.25F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31))),
         fadeScreen(4, 31, 0.75F, 0.0F, 0.075F)
      );
      // Stores, attaches and plays the chain, then starts the scene.
      this.chain = chain;
      chain.attachTo(Director.current);
      Director.play(this.chain);
      this.start();
      return this;
   }
}
