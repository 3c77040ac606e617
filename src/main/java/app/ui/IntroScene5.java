/*
 * Builds one animation scene as a nested ActorBuilder tree, then sets it as root, puts it on the
 * director's default track, makes it the current scene and calls onBuilt. A first group fades in,
 * glows, plays sparks and a flash, and blends a flare over a sprite. After a 0.6 second delay, a
 * second group bursts, runs the glow with its two values swapped, and fades out.
 */
package app.ui;

public final class IntroScene5 extends Scene {
   public IntroScene5(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder builder = ActorBuilder.create().begin().slotD(this.timeline(18, true)).add(this.fadeIn(0, 0.3F));
      builder = NodeUtil.combineNodes(builder, this.glow(4, 0, 0.0F, 0.75F, 0.1F));
      // The first five sparks share their first three arguments, and the fifth argument rises in
      // equal steps of about 133.33.
      builder = builder.add(this.spark((byte)2, (short)1870, 1, 14, 166.66667F, 0.9921875F, this.texture)).add(this.spark((byte)2, (short)1870, 1, 14, 300.0F, 0.625F, this.texture)).add(this.spark((byte)2, (short)1870, 1, 14, 433.33334F, 0.78125F, this.texture)).add(this.spark((byte)2, (short)1870, 1, 14, 566.6667F, 0.625F, this.texture)).add(this.spark((byte)2, (short)1870, 1, 16, 700.0F, 0.9921875F, this.texture)).add(this.spark((byte)2, (short)1836, 0, 16, 700.0F, 0.9921875F, this.texture)).add(this.spark((byte)2, (short)1435, 2, 14, 166.66667F, 0.859375F, this.texture));
      builder = builder.add(this.flash(2, 1, 640.0F, 480.0F));
      builder = builder.slotD(this.sprite(489));
      builder = NodeBlend.blend(builder, this.flare(489, 0, 9, 11, 0.5F, 552.0F), 0.3F);
      builder = builder.add(this.fadeIn(1, 0.25F)).end().end().mark().delay(0.6F).begin();
      builder = NodeUtil.combineNodes(builder, this.burst(-1, 489, 1, 11, 8, 0.5F));
      builder = builder.add(this.glow(4, 0, 0.75F, 0.0F, 0.1F)).add(this.fadeOut(0.3F));
      builder = builder.slotD(this.timeline(18, false)).end().begin().end();
      this.root = builder;
      builder.setTrack(Director.defaultTrack);
      Director.setScene(this.root);
      this.onBuilt();
      return this;
   }
}
