/*
 * Builds a scripted effect chain, makes it the director's root at the fade speed and initializes
 * the scene.
 */
package app.ui;

public final class CaveWorldBuilder extends Scene {
   public CaveWorldBuilder(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      // The first branch runs two sparks and a 0-to-1 ramp under one label, blends it with an
      // ember over 0.6, then adds a pulse, two later sparks, a rising trail and a fade; the whole
      // is combined with a flash and then followed by a wobble, the reverse ramp, a falling trail
      // and a fade, and is frozen.
      ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6F).then(this.spark((byte)2, (short)1457, 1, 16, 0.0F, 0.8984375F, this.sparkTexture)).then(this.spark((byte)2, (short)1358, 2, 16, 0.0F, 0.625F, this.sparkTexture)).then(this.ramp(4, 0, 0.0F, 1.0F, 0.05F)).withLabel(this.label(347)), this.ember(347, 0, 9, 11, 0.5F, 0.0F), 0.6F).then(this.pulse(1, 0.35F)).then(this.spark((byte)2, (short)1488, 2, 16, 1000.0F, 0.9375F, this.sparkTexture)).then(this.spark((byte)2, (short)1488, 1, 16, 1583.3334F, 0.9375F, this.sparkTexture)).then(this.trail(16, 1.0F, 0.0F, 0.375F, FixedPointUtil.colorFromRgb15(32767))).then(this.fade(16, 1)), this.flash(-1, 347, 1, 11, 8, 0.5F)).then(this.wobble(0.4F)).then(this.ramp(4, 0, 1.0F, 0.0F, 0.05F)).then(this.trail(16, 1.0F, 0.375F, 0.0F, FixedPointUtil.colorFromRgb15(32767))).then(this.fade(16, 0)).build().freeze().build();
      this.rootNode = chain;
      chain.setSpeed(Director.fadeSpeed);
      // Director.setRoot reads rootNode, so the field has to be assigned before this call.
      Director.setRoot(this.rootNode);
      this.initialize();
      return this;
   }
}
