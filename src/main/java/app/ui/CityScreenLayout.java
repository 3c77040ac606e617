/*
 * Builds a city scene from a chain of a background, two sprites, a viewport and a step marker,
 * keyed createKey(444). That chain is combined with a frame that refers to 444, then closed with a
 * step marker and an overlay. The result becomes root and is bound, attached and finished like the
 * other scene builders.
 */
package app.ui;

public final class CityScreenLayout extends Scene
{
  public CityScreenLayout(Unit3 parentPanel)
  {
    super(parentPanel);
  }

  @Override
  public final Scene build()
  {
    ActorBuilder mgr = NodeUtil.combineNodes(
      ActorBuilder.create().finish()
      .add(createBackground(0, 0.4F))
      .add(createSprite((byte)2, (short)1713, 1, 14, 0.0F, 0.9375F, this.texture))
      .add(createSprite((byte)2, (short)1376, 1, 14, 1666.6666F, 0.0F, this.texture))
      .add(createViewport(1, 1, 1120.0F, 480.0F))
      .add(createStep(14, 1)).withId(createKey(444)), 
      createFrame(-1, 444, 0, 9, 8, 0.5F))
      .add(createStep(14, 0)).add(createOverlay(0.4F))
      .wrap().finish().wrap();
    this.root = mgr;
    mgr.bindTo(Director.renderer);
    Director.attach(this.root);
    finishLayout();
    return this;
  }
}
