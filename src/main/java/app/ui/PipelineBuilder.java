/*
 * Builds a scene's effect tree from a pulse, particle emitters, colour flashes, a ring, rays and a
 * comet, then attaches the shared material, registers the root and initializes the scene.
 */
package app.ui;

public final class PipelineBuilder extends Scene {
   public PipelineBuilder(Unit3 delay) {
      super(delay);
   }

   @Override
   public final Scene build() {
      // Each NodeBlend.blend call pairs the chain built so far with one flash and a weight, 0.2,
      // 0.3, 0.7 and 0.8 from innermost outward. combineNodes then joins the result with a final
      // flash, and the last ray and the comet are added after it.
      this.root = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().open().add(this.pulse(1, 0.4F)).close().open().add(this.particle((byte)2, (short)1435, 1, 16, 0.0F, 0.8984375F, this.texture)).add(this.particle((byte)2, (short)1514, 2, 16, 500.0F, 0.9375F, this.texture)).add(this.particle((byte)2, (short)1514, 2, 16, 1083.3334F, 0.9375F, this.texture)).addStage(this.colorOf(575)), this.flash(-1, 575, 2, 11, 8, 0.5F), 0.2F).add(this.flash(-1, 575, 3, 11, 8, 0.5F)), this.flash(-1, 575, 4, 11, 8, 0.0F), 0.3F).add(this.flash(-1, 575, 1, 11, 8, 0.5F)).add(this.ring(16, 2, 12, 0.016F, 0.016F, 0.30004883F, 0.0F)), this.flash(-1, 575, 0, 11, 8, 0.5F), 0.7F).add(this.flash(-1, 575, 3, 11, 8, 0.5F)).add(this.ray(16, 1)), this.flash(-1, 575, 4, 11, 8, 0.5F), 0.8F).add(this.flash(-1, 575, 1, 11, 8, 0.5F)), this.flash(-1, 575, 0, 11, 8, 0.5F)).add(this.ray(16, 0)).add(this.comet(0.4F)).close().open().close();
      // The root is attached and registered before initialize runs, and this is returned so the
      // call can be chained.
      this.root.attach(Director.sharedMaterial);
      Director.register(this.root);
      this.initialize();
      return this;
   }
}
