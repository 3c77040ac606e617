/*
 * Builds a nested effect tree when asked for its layout, installs it as the director's root and
 * finishes the scene. The tree is built inside-out: each NodeBlend.blend or NodeUtil.combineNodes
 * joins the chain built so far with one more effect. The blend floats rise 0.2, 0.4, 0.6 and 0.8
 * going outward.
 */
package app.ui;

public final class ParticleLayoutA extends Scene {
   public ParticleLayoutA(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene createLayout() {
      // Read from the innermost ActorBuilder chain outward. The flame effects all use texture 670,
      // the same texture set just before them, and a final ramp(16, 0) and tint(0.4) close the
      // outer group.
      this.root = NodeUtil.combineNodes(
         NodeBlend.blend(
            NodeBlend.blend(
               NodeBlend.blend(
                  NodeBlend.blend(
                     ActorBuilder.create()
                        .beginGroup()
                        .add(spriteEffect((byte) 2, (short) 1487, 1, 14, 333.33334F, 0.625F, this.defaultTexture))
                        .add(particleRange(0, 0.4F))
                        .endGroup()
                        .beginGroup()
                        .add(lightEffect(14, 1, 0, 0.0F, 0.32F, 0.100097656F, 0.100097656F))
                        .then(texture(670)),
                     flameEffect(-1, 670, 0, 9, 8, 0.3499756F),
                     0.2F
                  )
                  .add(flameEffect(-1, 670, 3, 9, 8, 0.25F)),
                  flameEffect(-1, 670, 1, 9, 8, 0.5F),
                  0.4F
               )
               .add(flameEffect(-1, 670, 2, 9, 8, 0.5F))
               .add(flameEffect(-1, 670, 2, 9, 8, 0.5F)),
               flameEffect(-1, 670, 2, 9, 8, 0.5F),
               0.6F
            )
            .add(ramp(16, 1))
            .add(overlayEffect(14, 2, 16, 0.0F, 0.032F, 0.100097656F, 0.0F)),
            lightEffect(14, 1, 1, 0.0F, 0.128F, 1.1999512F, 1.1999512F),
            0.8F
         )
         .add(spriteEffect((byte) 2, (short) 1532, 1, 14, 0.0F, 0.9921875F, this.defaultTexture))
         .add(spriteEffect((byte) 2, (short) 1449, 2, 14, 83.333336F, 0.9921875F, this.defaultTexture)),
         lightEffect(14, 1, 0, 0.0F, 0.032F, 1.0F, 1.0F)
      )
      .add(ramp(16, 0))
      .add(tint(0.4F))
      .endGroup()
      .beginGroup()
      .endGroup();
      // Attach, setRoot and finish run in that order only once the whole tree exists; the method
      // returns this same scene.
      this.root.attach(Director.defaultRenderer);
      Director.setRoot(this.root);
      this.finish();
      return this;
   }
}
