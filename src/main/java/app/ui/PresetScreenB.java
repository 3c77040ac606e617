/*
 * Builds and starts a single-group scene. Steps are chained onto an ActorBuilder, the result is
 * stored in rootNode, bound to Director.mainStage and played, and finishLayout is then called.
 */
package app.ui;

public final class PresetScreenB extends Scene {
   public PresetScreenB(Unit3 s) {
      super(s);
   }

   @Override
   public final Scene buildLayout() {
      ActorBuilder builder = ActorBuilder.create();

      builder = builder.beginGroup();
      ActorBuilder step = cueStep((byte)2, (short)1434, 1, 14, 0.0F, 0.9921875F, cueTarget);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1630, 2, 14, 333.33334F, 0.9921875F, cueTarget);
      builder = builder.add(step);
      // delay is applied to the builder itself rather than added as a step, between the two cue
      // steps and the toggle.
      builder = builder.delay(0.4F);
      step = toggleStep(14, 1);
      builder = builder.add(step);
      step = swayStep(14, 2, 1, 0.0F, 0.32F, -0.100097656F, 0.39990234F);
      builder = builder.add(step);
      int rgb15 = 32_767;
      // The tint step is merged through NodeBlend.blend at 0.12F rather than added, with its color
      // converted from a 15-bit RGB value.
      builder = NodeBlend.blend(
         builder, tintStep(14, 1.0F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(rgb15)), 0.12F
      );
      // Asset 668 is attached before its five effect steps, indices 0 to 4, and the last of these
      // joins through NodeUtil.combineNodes.
      builder = builder.attach(effectAsset(668));
      step = effectStep(-1, 668, 0, 9, 8, 0.625F);
      builder = builder.add(step);
      step = effectStep(-1, 668, 1, 9, 8, 0.625F);
      builder = builder.add(step);
      step = effectStep(-1, 668, 2, 9, 8, 0.625F);
      builder = builder.add(step);
      step = effectStep(-1, 668, 3, 9, 8, 0.625F);
      builder = builder.add(step);
      builder = NodeUtil.combineNodes(
         builder, effectStep(-1, 668, 4, 9, 8, 0.625F)
      );
      // The toggle sent earlier with 1 is sent again with 0 before closeStep.
      step = toggleStep(14, 0);
      builder = builder.add(step);
      step = closeStep(0.4F);
      builder = builder.add(step);
      builder = builder.endGroup();
      builder = builder.beginGroup();
      builder = builder.endGroup();
      this.rootNode = builder;
      this.rootNode.bindTo(Director.mainStage);
      Director.play(this.rootNode);
      this.finishLayout();
      return this;
   }
}
