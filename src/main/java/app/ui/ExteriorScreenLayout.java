/*
 * Builds an exterior scene from a background and four sprites, keyed 521, with five frames that
 * refer to 521. That chain is blended twice with a light and then combined with a third light,
 * followed by an overlay and a step marker. The tree is then set as root, bound, attached and
 * finished.
 */
package app.ui;

public final class ExteriorScreenLayout extends Scene
{
  public ExteriorScreenLayout(Unit3 parentPanel)
  {
    super(parentPanel);
  }

  @Override
  public final Scene build()
  {
    // NodeBlend.blend adds the light, flips the result and scales it, so the inner call applies
    // 0.4 and the outer call 0.8. The third light goes to combineNodes with no scale, and its last
    // two offsets have the opposite sign.
    ActorBuilder mgr = NodeUtil.combineNodes(
      NodeBlend.blend(
      NodeBlend.blend(
      ActorBuilder.create().finish()
      .add(createBackground(1, 0.4F)).wrap().finish()
      .add(createSprite((byte)2, (short)1423, 1, 16, 0.0F, 0.9921875F, this.texture))
      .add(createSprite((byte)2, (short)1423, 1, 16, 366.66666F, 0.9921875F, this.texture))
      .add(createSprite((byte)2, (short)1423, 2, 16, 666.6667F, 0.625F, this.texture))
      .add(createSprite((byte)2, (short)1438, 1, 16, 666.6667F, 0.9375F, this.texture))
      .withId(createKey(521))
      .add(createFrame(-1, 521, 0, 11, 8, 0.5F))
      .add(createFrame(-1, 521, 1, 11, 8, 0.875F))
      .add(createFrame(-1, 521, 2, 11, 8, 1.0F))
      .add(createFrame(-1, 521, 3, 11, 8, 1.0F))
      .add(createFrame(-1, 521, 4, 11, 8, 0.75F))
      .add(createStep(16, 1)), 
      createLight(16, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F), 0.4F), 
      createLight(16, 2, 1, 0.0F, 0.096F, 0.19995117F, -0.19995117F), 0.8F), 
      createLight(16, 2, 1, 0.0F, 0.096F, -0.19995117F, 0.19995117F))
      .add(createOverlay(0.4F))
      .add(createStep(16, 0))
      .wrap().finish().wrap();
    this.root = mgr;
    mgr.bindTo(Director.renderer);
    Director.attach(this.root);

    finishLayout();
    return this;
  }
}
