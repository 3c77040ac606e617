/*
 * Builds and starts a short scene in three groups: a pause, then a main group of effect, toggle,
 * sway and cue steps, then an empty trailing group. The result is stored, bound, played and
 * finished as in the other preset screens.
 */
package app.ui;

public final class PresetScreenC extends Scene {
   public PresetScreenC(Unit3 s) {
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
      // Asset 225 is attached first, and its effect steps are added with indices in the order 1,
      // 0, 2.
      builder = builder.attach(effectAsset(225));
      step = effectStep(-1, 225, 1, 11, 8, 0.5F);
      builder = builder.add(step);
      step = effectStep(-1, 225, 0, 11, 8, 0.5F);
      builder = builder.add(step);
      step = effectStep(-1, 225, 2, 11, 8, 0.5F);
      builder = builder.add(step);
      step = toggleStep(16, 1);
      builder = builder.add(step);
      step = swayStep(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1438, 1, 16, 0.0F, 0.9921875F, cueTarget);
      builder = builder.add(step);
      // The second cue step joins through NodeUtil.combineNodes instead of add.
      builder = NodeUtil.combineNodes(
         builder, cueStep((byte)2, (short)1420, 2, 16, 166.66667F, 0.9921875F, cueTarget)
      );
      // Here closeStep comes before toggleStep(16, 0), the reverse of the order in PresetScreenA.
      step = closeStep(0.4F);
      builder = builder.add(step);
      step = toggleStep(16, 0);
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
