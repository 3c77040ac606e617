/*
 * Builds and starts a scene in four groups. The first is a pause, and the second is a main group
 * of cue, move, effect, scale and toggle steps. The third holds toggle-off and close, and the last
 * is empty. The result is stored, bound, played and finished as in the other preset screens.
 */
package app.ui;

public final class PresetScreenD extends Scene {
   public PresetScreenD(Unit3 s) {
      super(s);
   }

   @Override
   public final Scene buildLayout() {
      ActorBuilder builder = ActorBuilder.create();

      builder = builder.beginGroup();
      ActorBuilder step = pauseStep(1, 0.4F);
      builder = builder.add(step);
      builder = builder.endGroup();
      builder = builder.beginGroup();
      // Targets 1 and 2 each get a cue, two moves with second arguments 0 and 1, and a second cue
      // with 2_500.0F as its fifth argument.
      step = cueStep((byte)2, (short)1717, 1, 16, 0.0F, 0.78125F, cueTarget);
      builder = builder.add(step);
      step = moveStep(1, 0, 160.0F, 1_600.0F);
      builder = builder.add(step);
      step = moveStep(1, 1, 800.0F, 1_600.0F);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1376, 1, 16, 2_500.0F, 0.0F, cueTarget);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1497, 2, 16, 0.0F, 0.46875F, cueTarget);
      builder = builder.add(step);
      step = moveStep(2, 0, 160.0F, 1_600.0F);
      builder = builder.add(step);
      step = moveStep(2, 1, 800.0F, 1_600.0F);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1376, 2, 16, 2_500.0F, 0.0F, cueTarget);
      builder = builder.add(step);
      // Asset 406 is attached before its two effect steps, and the second step is merged through
      // NodeBlend.blend at 0.8F instead of add.
      builder = builder.attach(effectAsset(406));
      step = effectStep(-1, 406, 0, 11, 8, 0.125F);
      builder = builder.add(step);
      step = effectStep(-1, 406, 1, 11, 8, 0.0F);
      builder = NodeBlend.blend(builder, step, 0.8F);
      step = scaleStep(16, 2, 4, 0.016F, 0.048F, 1.0F, 0.0F);
      builder = builder.add(step);
      step = toggleStep(16, 1);
      builder = builder.add(step);
      builder = builder.endGroup();
      // Toggle-off and close form their own group after the main one, unlike in the other screens.
      builder = builder.beginGroup();
      step = toggleStep(16, 0);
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
