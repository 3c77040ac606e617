/*
 * Builds and starts a scripted scene. buildLayout chains steps onto an ActorBuilder in three
 * groups, and the last group is left empty. It then stores the result as rootNode, binds it to
 * Director.mainStage, plays it and calls finishLayout. Each builder call returns the builder to
 * continue from, so every result is reassigned to builder.
 */
package app.ui;

public final class PresetScreenA extends Scene {
   public PresetScreenA(Unit3 s) {
      super(s);
   }

   @Override
   public final Scene buildLayout() {
      ActorBuilder builder = ActorBuilder.create();

      // The opening group holds a fade step followed by a pause.
      builder = builder.beginGroup();
      ActorBuilder step = fadeStep(4, 0, 0.0F, 0.75F, 0.1F);
      builder = builder.add(step);
      step = pauseStep(0, 0.4F);
      builder = builder.add(step);
      builder = builder.endGroup();
      builder = builder.beginGroup();
      // Effect asset 445 is attached ahead of the effect steps that name the same id.
      builder = builder.attach(effectAsset(445));
      step = effectStep(-1, 445, 2, 9, 8, 0.5F);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1440, 2, 14, 0.0F, 0.625F, cueTarget);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1783, 1, 14, 0.0F, 0.9375F, cueTarget);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1376, 1, 14, 1_666.6666F, 0.0F, cueTarget);
      builder = builder.add(step);
      step = moveStep(1, 1, 640.0F, 800.0F);
      // This move step, and later one cue step, join through NodeUtil.combineNodes instead of add.
      builder = NodeUtil.combineNodes(builder, step);
      step = pauseStep(1, 0.25F);
      builder = builder.add(step);
      step = toggleStep(16, 1);
      builder = builder.add(step);
      step = effectStep(-1, 445, 0, 11, 8, 0.5F);
      builder = builder.add(step);
      step = effectStep(-1, 445, 1, 11, 8, 0.5F);
      builder = builder.add(step);
      step = effectStep(-1, 445, 3, 11, 8, 0.5F);
      builder = builder.add(step);
      step = swayStep(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F);
      builder = builder.add(step);
      step = cueStep((byte)2, (short)1423, 2, 16, 0.0F, 0.9375F, cueTarget);
      builder = builder.add(step);
      builder = NodeUtil.combineNodes(builder, cueStep((byte)2, (short)1420, 1, 16, 0.0F, 0.78125F, cueTarget));
      // The closing fade passes 0.75F then 0.0F, the reverse of the opening fade's 0.0F then
      // 0.75F.
      step = fadeStep(4, 0, 0.75F, 0.0F, 0.1F);
      builder = builder.add(step);
      step = closeStep(0.4F);
      builder = builder.add(step);
      step = toggleStep(16, 0);
      builder = builder.add(step);
      builder = builder.endGroup();
      // A trailing group is opened and closed with no steps.
      builder = builder.beginGroup();
      builder = builder.endGroup();
      // rootNode is assigned before bindTo and Director.play read it, and finishLayout is called
      // only after play.
      this.rootNode = builder;
      this.rootNode.bindTo(Director.mainStage);
      Director.play(this.rootNode);
      this.finishLayout();
      return this;
   }
}
