/*
 * Builds and starts a scene for the subject unit. It fades, plays three timed sounds, moves the
 * view on two axes, and shows frames 0 through 3 of effect 541. These frames are combined with a
 * flash of the same colour that rises from 0 to 0.625 and then falls back to 0, followed by a
 * pause.
 */
package app.ui;

public final class SparkEffectStep extends Scene {
   public SparkEffectStep(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder builder = NodeUtil.combineNodes(ActorBuilder.create().begin().append(fade(1, 0.4F)).end().begin().append(playSound((byte)2, (short)1505, 1, 16, 0.0F, 0.703125F, super.subject)).append(playSound((byte)2, (short)1721, 2, 16, 0.0F, 0.546875F, super.subject)).append(playSound((byte)2, (short)1867, 1, 16, 500.0F, 0.9375F, super.subject)).append(moveView(1, 1, 720.0F, 432.0F)).append(moveView(1, 0, 320.0F, 320.0F)).addGroup(loadEffect(541)).append(effectFrame(-1, 541, 0, 11, 8, 0.5F)).append(effectFrame(-1, 541, 1, 11, 8, 0.5F)).append(effectFrame(-1, 541, 2, 11, 8, 0.5F)).append(effectFrame(-1, 541, 3, 11, 8, 0.5F)), flash(16, 0.25F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(990))).append(flash(16, 0.25F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(990))).append(pause(0.4F)).end().begin().end();
      // The effect is stored before register reads it, and start follows rooting and registration.
      super.effect = builder;
      builder.setRoot(Director.root);
      Director.register(super.effect);
      start();
      return this;
   }
}
