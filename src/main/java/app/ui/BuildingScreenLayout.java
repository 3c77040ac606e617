/*
 * Builds a building scene as one actor tree in a single builder chain that starts from
 * ChainHelper.createChain(0.6F). The chain first holds three near-identical groups, each with two
 * sprites, a viewport, two frames and a light. A group with a beam and a sprite scaled by 0.6
 * follows, then frames and sprites between createStep(16, 1) and createStep(16, 0). build stores
 * the tree as root, binds it to Director.renderer, attaches it and runs finishLayout, then returns
 * this scene.
 */
package app.ui;

public final class BuildingScreenLayout extends Scene
{
  public BuildingScreenLayout(Unit3 parentPanel)
  {
    super(parentPanel);
  }

  @Override
  public final Scene build()
  {
    // Only the first viewport is given createKey(607), and every createFrame in the chain passes
    // that same 607. The wrap() and finish() calls sit between the groups, so moving an add across
    // them changes where it falls in the chain.
    ActorBuilder mgr = ChainHelper.createChain(0.6F)
      .add(createSprite((byte)2, (short)1416, 1, 14, 0.0F, 0.9375F, this.texture))
      .add(createSprite((byte)2, (short)1376, 1, 14, 666.6667F, 0.0F, this.texture))
      .add(createViewport(1, 1, 160.0F, 480.0F)).withId(createKey(607))
      .add(createFrame(-1, 607, 3, 9, 8, 0.4F))
      .add(createFrame(-1, 607, 4, 9, 8, 0.4F))
      .add(createLight(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).wrap().finish().wrap().finish()
      .add(createSprite((byte)2, (short)1416, 1, 14, 0.0F, 0.9375F, this.texture))
      .add(createSprite((byte)2, (short)1376, 1, 14, 666.6667F, 0.0F, this.texture))
      .add(createViewport(1, 1, 160.0F, 480.0F))
      .add(createFrame(-1, 607, 3, 9, 8, 0.4F))
      .add(createFrame(-1, 607, 4, 9, 8, 0.4F))
      .add(createLight(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).wrap().finish().wrap().finish()
      .add(createSprite((byte)2, (short)1416, 1, 14, 0.0F, 0.9375F, this.texture))
      .add(createSprite((byte)2, (short)1376, 1, 14, 666.6667F, 0.0F, this.texture))
      .add(createViewport(1, 1, 160.0F, 480.0F))
      .add(createFrame(-1, 607, 3, 9, 8, 0.4F))
      .add(createFrame(-1, 607, 4, 9, 8, 0.4F))
      .add(createLight(14, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F)).wrap().finish().wrap().finish()
      .add(createBeam(14, 2, 1, 0.032F, 0.032F, 1.0F, 0.0F))
      .add(createSprite((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, this.texture)).wrap().finish().scale(0.6F).wrap().finish()

      .add(createStep(16, 1))
      .add(createBeam(16, 2, 4, 0.016F, 0.016F, 0.5F, 0.0F))
      .add(createFrame(-1, 607, 2, 11, 8, 0.4F))
      .add(createFrame(-1, 607, 1, 11, 8, 0.4F))
      .add(createFrame(-1, 607, 2, 11, 8, 0.4F))
      .add(createSprite((byte)2, (short)1420, 1, 16, 0.0F, 0.859375F, this.texture))
      .add(createSprite((byte)2, (short)1475, 2, 16, 0.0F, 0.9375F, this.texture)).wrap().finish().wrap().finish()
      .scale(0.6F).add(createStep(16, 0))
      .wrap().finish().wrap();
    // root is set before Director.attach so that the tree attached is the one just built;
    // finishLayout runs last, after binding and attaching.
    this.root = mgr;
    mgr.bindTo(Director.renderer);
    Director.attach(this.root);
    finishLayout();
    return this;
  }
}
