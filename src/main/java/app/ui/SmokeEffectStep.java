/*
 * Builds and starts a scene for the subject unit. Flag 14 is set, two sounds play, and frames 0
 * through 5 of effect 599 are shown, with frame 5 blended at weight 0.2. A shake is combined with
 * this sequence, and then the flag is cleared and the scene pauses.
 */
package app.ui;

public final class SmokeEffectStep extends Scene {
   public SmokeEffectStep(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder builder = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().begin().append(fade(1, 0.4F)).append(setFlag(14, 1)).append(playSound((byte)2, (short)1720, 1, 16, 333.33334F, 0.9921875F, super.subject)).append(playSound((byte)2, (short)1426, 2, 16, 416.66666F, 0.9921875F, super.subject)).addGroup(loadEffect(599)).append(effectFrame(-1, 599, 0, 11, 8, 0.5F)).append(effectFrame(-1, 599, 1, 11, 8, 0.5F)).append(effectFrame(-1, 599, 2, 11, 8, 0.5F)).append(effectFrame(-1, 599, 3, 11, 8, 0.5F)).append(effectFrame(-1, 599, 4, 11, 8, 0.5F)), effectFrame(-1, 599, 5, 11, 8, 0.5F), 0.2F), shake(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F)).append(setFlag(14, 0)).append(pause(0.4F)).end().begin().end();
      // The effect is stored before register reads it, and start follows rooting and registration.
      super.effect = builder;
      builder.setRoot(Director.root);
      Director.register(super.effect);
      start();
      return this;
   }
}
