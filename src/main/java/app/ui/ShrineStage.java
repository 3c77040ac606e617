/*
 * Scripts a cutscene around target 563, starting from a chain at 0.6. Three sounds play, the
 * camera moves twice, and the target turns 360 degrees in a blend. After a pause, frame 0 plays at
 * 0.25 and layer 16 is raised. A group at time scale 0.76 then runs with a light jitter, waits
 * 0.4, lowers the layer and ends in an empty group.
 */
package app.ui;

public final class ShrineStage extends Scene {

   public ShrineStage(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder chain = NodeUtil.combineNodes(
            NodeBlend.blend(
                  ChainHelper.createChain(0.6F)
                     .add(sound((byte)2, (short)1459, 1, 16, 0.0F, 0.625F, actor))
                     .add(sound((byte)2, (short)1475, 2, 16, 666.6667F, 0.625F, actor))
                     .add(sound((byte)2, (short)1484, 1, 16, 666.6667F, 0.9921875F, actor))
                     .add(moveCamera(1, 0, 656.0F, 640.0F))
                     .add(moveCamera(1, 1, 640.0F, 800.0F))
                     .focus(target(563)),
                  rotate(563, 1, 9, 11, 0.5F, 360.0F),
                  0.6F
               )
               .add(pause(1, 0.4F))
               .add(animate(-1, 563, 0, 11, 8, 0.25F))
               .add(setLayer(16, 1))
               .end()
               .end()
               .then()
               .timeScale(0.76F)
               .begin(),
            jitter(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F)
         )
         .add(delay(0.4F))
         .add(setLayer(16, 0))
         .end()
         .begin()
         .end();
      // Stores, attaches and plays the chain, then starts the scene.
      this.chain = chain;
      chain.attachTo(Director.current);
      Director.play(this.chain);
      this.start();
      return this;
   }
}
