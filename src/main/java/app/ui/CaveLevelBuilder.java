/*
 * Builds and starts a cutscene by chaining sounds, fades, flags, layer calls, a zoom blend, actor
 * animations, light and particles into one actor tree. Each fork().at(t) opens a branch timed at
 * t, and every begin needs its matching end so the groups nest correctly.
 */
package app.ui;

public final class CaveLevelBuilder extends Scene {
   public CaveLevelBuilder(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // The branch at 0.52 runs flag(14, 1) and flag(16, 1), and the branch at 0.92 runs a fade
      // with four layer calls attached.
      ActorBuilder builder = ActorBuilder.create().begin().add(sound((byte)2, (short)1683, 1, 2, 0.0F, 0.9921875F, ptr)).add(fade(4, 0, 0.0F, 0.75F, 0.05F)).add(pause(1, 0.65F)).fork().at(0.52F).begin().add(flag(14, 1)).add(flag(16, 1)).end().end().fork().at(0.92F).begin().add(fade(3, 0, 0.875F, 0.0F, 0.05F)).attach(trigger(11)).attach(layer(2, true)).attach(layer(1, false)).attach(layer(0, false));
      float duration = 1.52F;
      // The branch at 2.52 calls flag(14, 0) and flag(16, 0), pairing with the 0.52 branch above.
      builder = NodeBlend.blend(builder, zoom(4, 1, 0, 0.8F), duration).add(fade(3, 0, 0.0F, 0.875F, 0.075F)).add(pause(1, 0.2F)).add(sound((byte)2, (short)1710, 1, 16, 0.0F, 0.9375F, ptr)).add(sound((byte)2, (short)1710, 2, 16, 250.0F, 0.9375F, ptr)).add(sound((byte)2, (short)1475, 1, 16, 250.0F, 0.9375F, ptr)).add(sound((byte)2, (short)1514, 2, 16, 416.66666F, 0.9375F, ptr)).attach(actor(252)).attach(actor(253)).attach(actor(254)).add(animate(-1, 254, 0, 11, 8, 0.75F)).add(animate(-1, 252, 0, 11, 8, 0.0F)).add(animate(-1, 252, 1, 11, 8, 0.75F)).add(animate(-1, 253, 0, 11, 8, 0.0F)).add(animate(-1, 253, 1, 11, 8, 0.0F)).add(light(16, 0.75F, 0.875F, 0.0F, FixedPointUtil.colorFromRgb15(1023))).add(particleTrail(16, 2, 1, 0.0F, 0.096F, 0.30004883F, -0.30004883F)).add(particles(16, 2, 8, 0.032F, 0.016F, 0.5F, 0.0F)).attach(layer(1, true)).attach(layer(0, true)).attach(layer(2, false)).end().end().fork().at(2.52F).begin().add(fade(4, 0, 0.75F, 0.0F, 0.05F)).add(tint(0.8F)).add(flag(14, 0)).add(flag(16, 0)).end().end().end();
      ActorBuilder result = builder.begin().end();
      // root is set before play, because play is handed this.root rather than the local result.
      this.root = result;
      result.bind(Director.stage);
      Director.play(this.root);
      this.activate();
      return this;
   }
}
