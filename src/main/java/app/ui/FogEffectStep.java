/*
 * Builds a scripted scene for the subject unit and starts it. The scene dims at the start and end,
 * plays timed sounds, moves the view, fades, and shows frames of effect 584 blended with a sway,
 * while flag 16 is set and then cleared.
 */
package app.ui;

public final class FogEffectStep extends Scene {
   public FogEffectStep(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // The two dim calls take mirrored arguments, 0 to 0.625 at the start and 0.625 to 0 at the
      // end, which bracket the rest of the sequence.
      ActorBuilder builder = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().begin(), dim(4, 0, 0.0F, 0.625F, 0.025F)).append(playSound((byte)2, (short)1421, 1, 16, 0.0F, 0.9375F, super.subject)).append(playSound((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, super.subject)).append(playSound((byte)2, (short)1504, 2, 16, 166.66667F, 0.9375F, super.subject)).append(playSound((byte)2, (short)1480, 1, 16, 333.33334F, 0.9375F, super.subject)).append(playSound((byte)2, (short)1376, 1, 16, 1666.6666F, 0.0F, super.subject)).append(moveView(1, 0, 320.0F, 480.0F)).append(moveView(1, 1, 1120.0F, 480.0F)).append(fade(1, 0.25F)).addGroup(loadEffect(584)).append(effectFrame(-1, 584, 3, 11, 8, 0.5F)).append(effectFrame(-1, 584, 2, 11, 8, 0.5F)).append(effectFrame(-1, 584, 0, 11, 8, 0.5F)).append(effectFrame(-1, 584, 1, 11, 9, 0.25F)).append(setFlag(16, 1)), sway(16, 2, 1, 0.016F, 0.064F, -0.30004883F, 0.30004883F), 0.6F).append(fade(0, 0.25F)).end().end().end().begin().append(pause(0.25F)).append(setFlag(16, 0)), dim(4, 0, 0.625F, 0.0F, 0.025F));
      // register takes super.effect, so the field must be assigned before the call. start runs
      // only once the effect is rooted and registered.
      super.effect = builder;
      builder.setRoot(Director.root);
      Director.register(super.effect);
      start();
      return this;
   }
}
