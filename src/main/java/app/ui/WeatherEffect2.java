/*
 * Scene whose build assembles a fixed node tree of particle emitters, frames of sprite 172, motion
 * and a fade, then attaches it to the stage and starts it.
 */
package app.ui;

public final class WeatherEffect2 extends Scene {
   public WeatherEffect2(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // Frames 1 to 4 and then 0 of sprite 172 are blended with frame 5 by 0.9, and the result is
      // then combined with the motion node.
      this.root = NodeUtil.combineNodes(
            NodeBlend.blend(
               ActorBuilder.create().group().add(timing(1, 0.4F)).add(particles((byte)2, (short)1421, 1, 16, 750.0F, 0.9375F, defaultCurve)).add(particles((byte)2, (short)1701, 2, 16, 916.6667F, 0.9921875F, defaultCurve)).add(particles((byte)2, (short)1423, 1, 16, 1000.0F, 0.9921875F, defaultCurve)).add(layer(14, 1))
                  .attach(sprite(172))
                  .add(frame(-1, 172, 1, 11, 8, 0.5F))
                  .add(frame(-1, 172, 2, 11, 8, 0.5F))
                  .add(frame(-1, 172, 3, 11, 8, 0.5F))
                  .add(frame(-1, 172, 4, 11, 8, 0.5F))
                  .add(frame(-1, 172, 0, 11, 8, 0.5F)),
               frame(-1, 172, 5, 11, 8, 0.5F),
               0.9F
            ),
            motion(16, 2, 3, 0.0F, 0.032F, 0.5F, 0.0F)
         )
         .add(layer(14, 0))
         .add(fade(0.4F))
         .end()
         .group()
         .end();
      // The root is parented and registered with Director before start() runs, and build returns
      // this for chaining.
      this.root.setParent(Director.stage);
      Director.register(this.root);
      this.start();
      return this;
   }
}
