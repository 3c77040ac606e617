/*
 * Builds and starts a scripted scene timeline. It opens, runs five spawn steps at staggered times,
 * sets the view, and sets a flag and a ramp. It then blends three part steps, ramps back, adds an
 * effect, clears the flag and closes.
 */
package app.ui;

public final class PostFxChain extends Scene {

   public PostFxChain(Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene configure() {
      ActorBuilder builder = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().begin().add(openStep(1, 0.4F))
            .add(spawnStep((byte)2, (short)1466, 1, 16, 0.0F, 0.78125F, layer))
            .add(spawnStep((byte)2, (short)1480, 2, 16, 500.0F, 0.625F, layer))
            .add(spawnStep((byte)2, (short)1376, 2, 16, 1000.0F, 0.0F, layer))
            .add(spawnStep((byte)2, (short)1511, 0, 16, 416.66666F, 0.390625F, layer))
            .add(spawnStep((byte)2, (short)1475, 1, 16, 583.3333F, 0.9921875F, layer)).add(viewStep(2, 1, 480.0F, 480.0F))
            .add(flagStep(14, 1)).add(rampStep(4, 22912, 0.0F, 0.5F, 0.05F)).attach(groupStep(316)).add(partStep(-1, 316, 0, 11, 8, 0.5F))
            .add(partStep(-1, 316, 1, 11, 8, 0.5F)), partStep(-1, 316, 2, 11, 8, 0.5F), 0.2F)
            .add(rampStep(4, 22912, 0.5F, 0.0F, 0.05F)), effectStep(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).add(flagStep(14, 0))
            .add(closeStep(0.4F)).end().begin().end();
      // The timeline is stored before it is bound to the stage and scheduled, and finishSetup runs
      // last; configure returns this for chaining.
      this.timeline = builder;
      builder.bindTo(Director.stage);
      Director.schedule(this.timeline);
      this.finishSetup();
      return this;
   }
}
