/*
 * buildLayout assembles one ActorBuilder chain of grouped sprites, flashes, glows and lights. It
 * then makes that chain the scene root, attaches the Director's music, shows it and initializes
 * the layout.
 */
package app.ui;

public final class ResultLayout extends Scene {
   public ResultLayout(final Unit3 owner) {
      super(owner);
   }

   @Override
   public final Scene buildLayout() {
      // Three flashes on path 538 are blended with a fourth at 0.2, the other three are added
      // after the blend, and the outer combine joins the glow layer with a light.
      ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create()
            .begin()
            .add(this.createPulse(1, 0.4F))
            .end()
            .begin()
            .add(this.createSprite((byte)2, (short)1421, 1, 16, 0.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1421, 2, 16, 250.0F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1421, 2, 16, 666.6667F, 0.859375F, this.texture))
            .add(this.createSprite((byte)2, (short)1420, 1, 16, 916.6667F, 0.9375F, this.texture))
            .with(this.createPath(538))
            .add(this.createFlash(-1, 538, 4, 11, 8, 0.5F))
            .add(this.createFlash(-1, 538, 5, 11, 8, 0.5F)),
            this.createFlash(-1, 538, 3, 11, 8, 0.5F), 0.2F)
               .add(this.createFlash(-1, 538, 0, 11, 8, 0.5F))
               .add(this.createFlash(-1, 538, 1, 11, 8, 0.5F))
               .add(this.createFlash(-1, 538, 2, 11, 8, 0.5F))
               .add(this.createRow(16, 1))
               .end()
               .end()
               .finish()
               .withAlpha(1.0F)
               .begin()
               .add(this.createGlow(16, 2, 7, 0.0F, 0.048F, 0.30004883F, 0.0F)),
            this.createLight(16, 2, 1, 0.016F, 0.032F, -0.19995117F, 0.19995117F))
         .add(this.createCircle(0.4F))
         .add(this.createRow(16, 0))
         .end()
         .begin()
         .end();
      // root is set before show because Director.show receives this.root, and initLayout runs only
      // after the scene is shown.
      this.root = chain;
      chain.setMusic(Director.music);
      Director.show(this.root);
      this.initLayout();
      return this;
   }
}
