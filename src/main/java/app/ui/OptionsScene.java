/*
 * Builds an animation scene as a nested ActorBuilder tree: a fade-in group, then a group with two
 * sparks, a sprite with three bursts, rings and lines, and a fade-out. It then sets the tree as
 * root, puts it on the director's default track, makes it the current scene and calls onBuilt.
 */
package app.ui;

public final class OptionsScene extends Scene {
   public OptionsScene(Unit3 unit) {
      super(unit);
   }

   @Override
   public final Scene build() {
      ActorBuilder builder = ActorBuilder.create().begin().slotD(this.timeline(18, true)).add(this.fadeIn(1, 0.4F)).end().begin();
      builder = builder.add(this.spark((byte)2, (short)1438, 1, 16, 166.66667F, 0.8984375F, this.texture));
      builder = builder.add(this.spark((byte)2, (short)1423, 2, 16, 0.0F, 0.9375F, this.texture));
      builder = builder.slotD(this.sprite(596));
      builder = builder.add(this.burst(-1, 596, 0, 11, 8, 0.5F)).add(this.burst(-1, 596, 1, 11, 8, 0.5F)).add(this.burst(-1, 596, 2, 11, 8, 0.5F)).add(this.ring(16, 1));
      builder = NodeUtil.combineNodes(builder, this.lines(16, 2, 6, 0.016F, 0.032F, 0.19995117F, -0.19995117F));
      builder = builder.add(this.ring(16, 0)).add(this.fadeOut(0.4F)).slotD(this.timeline(18, false)).end().begin().end();
      this.root = builder;
      builder.setTrack(Director.defaultTrack);
      Director.setScene(this.root);
      this.onBuilt();
      return this;
   }
}
