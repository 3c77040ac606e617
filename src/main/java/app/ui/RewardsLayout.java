/*
 * Scene with two variants of one effect chain, each built as a single ActorBuilder chain and shown
 * through the Director with its music. Both variants share a first group of nine sprites and a
 * second group on a path. buildAltLayout uses path 516 instead of 515. It also blends in an extra
 * group of a light, two sprites and a core before adding one more light.
 */
package app.ui;

public final class RewardsLayout extends Scene {
   public RewardsLayout(final Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene buildLayout() {
      // The first group places eight copies of sprite 1513 and one of 1452 beside a row. The
      // second group adds a pulse and a flash on path 515. After finish, a layer at alpha 0.8
      // starts with a pulse and is combined with a glow.
      ActorBuilder chain = NodeUtil.combineNodes(ActorBuilder.create()
            .begin()
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 0.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 83.333336F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 166.66667F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 250.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 500.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 583.3333F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 666.6667F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 750.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1452, 2, 16, 750.0F, 0.9375F, this.texture))
            .add(this.createRow(14, 1))
            .end()
            .begin()
            .add(this.createPulse(0, 0.25F))
            .with(this.createPath(515))
            .add(this.createFlash(-1, 515, 0, 9, 8, 0.5F))
            .add(this.createRow(16, 1))
            .finish()
            .withAlpha(0.8F)
            .begin()
            .add(this.createPulse(1, 0.25F)),
            this.createGlow(16, 2, 7, 0.016F, 0.016F, 0.19995117F, 0.0F))
         .add(this.createRow(16, 0))
         .add(this.createCircle(0.25F))
         .add(this.createRow(14, 0))
         .end()
         .begin()
         .end();
      // The chain becomes root before show, which is passed this.root, and initLayout follows the
      // show.
      this.root = chain;
      chain.setMusic(Director.music);
      Director.show(this.root);
      this.initLayout();
      return this;
   }

   @Override
   public final Scene buildAltLayout() {
      // Starts like buildLayout, but with path 516 and flash index 1. After the glow it adds a
      // group holding a light and sprites 1787 and 1434, blends that group with a core on path 516
      // at 0.12, and wraps the result in a layer at alpha 0.92 combined with one more light.
      ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create()
            .begin()
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 0.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 83.333336F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 166.66667F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 250.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 500.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 583.3333F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 666.6667F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1513, 1, 14, 750.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1452, 2, 16, 750.0F, 0.9375F, this.texture))
            .add(this.createRow(14, 1))
            .end()
            .begin()
            .add(this.createPulse(0, 0.25F))
            .with(this.createPath(516))
            .add(this.createFlash(-1, 516, 1, 9, 8, 0.5F))
            .add(this.createRow(16, 1))
            .finish()
            .withAlpha(0.8F)
            .begin()
            .add(this.createPulse(1, 0.25F)),
            this.createGlow(16, 2, 7, 0.016F, 0.016F, 0.19995117F, 0.0F))
               .add(this.createRow(16, 0))
               .end()
               .begin()
               .add(this.createLight(16, 2, 1, 0.016F, 0.064F, -0.30004883F, 0.30004883F))
               .add(this.createSprite((byte)2, (short)1787, 1, 2, 0.0F, 0.9375F, this.texture))
               .add(this.createSprite((byte)2, (short)1434, 2, 2, 0.0F, 0.78125F, this.texture)),
            this.createCore(516, 0, 11, 9, 0.5F, 552.0F), 0.12F)
               .add(this.createPulse(0, 0.25F))
               .end()
               .end()
               .finish()
               .withAlpha(0.92F)
               .begin(),
            this.createLight(14, 2, 1, 0.016F, 0.064F, 0.30004883F, -0.30004883F))
         .add(this.createRow(14, 0))
         .add(this.createCircle(0.25F))
         .end()
         .begin()
         .end();
      // Unlike buildLayout, this variant returns right after showing the root, without calling
      // initLayout.
      this.root = chain;
      chain.setMusic(Director.music);
      Director.show(this.root);
      return this;
   }
}
