/*
 * Scripts a cutscene around target 274. The screen fades in while the target rotates and sounds
 * play. A second phase runs at time scale 1.2, playing an animation and two sounds, moving the
 * camera and raising layer 16. A last group waits 0.4 and lowers the layer again before the fade
 * reverses, and a jitter runs over the whole chain.
 */
package app.ui;

public final class CastleStage extends Scene {

   public CastleStage(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder chain = NodeUtil.combineNodes(
         NodeBlend.blend(
               NodeUtil.combineNodes(ActorBuilder.create().begin().timeScale(0.6F), fadeScreen(4, 0, 0.0F, 0.75F, 0.075F))
                  .focus(target(274))
                  .add(rotate(274, 1, 9, 11, 0.5F, 1440.0F))
                  .add(sound((byte)2, (short)1843, 1, 14, 0.0F, 0.78125F, actor)),
               sound((byte)2, (short)1848, 2, 14, 250.0F, 0.46875F, actor),
               0.6F
            )
            .add(pause(1, 0.8F))
            .end()
            .end()
            .then()
            .timeScale(1.2F)
            .begin()
            .add(animate(-1, 274, 0, 11, 8, 0.5F))
            .add(sound((byte)2, (short)1713, 1, 16, 666.6667F, 0.9921875F, actor))
            .add(sound((byte)2, (short)1350, 1, 16, 2166.6667F, 0.0F, actor))
            .add(moveCamera(1, 1, 1280.0F, 800.0F))
            .add(setLayer(16, 1))
            .end()
            .end()
            .end()
            .begin()
            .add(delay(0.4F))
            .add(setLayer(16, 0))
            .add(fadeScreen(4, 0, 0.75F, 0.0F, 0.075F)),
         jitter(16, 2, 1, 0.032F, 0.032F, 0.100097656F, -0.100097656F)
      );
      // The chain is kept in the field before it is attached to the current director and played.
      // The scene is started only after that, and build returns this scene.
      this.chain = chain;
      chain.attachTo(Director.current);
      Director.play(this.chain);
      this.start();
      return this;
   }
}
