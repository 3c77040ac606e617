/*
 * Builds an interior scene from a background keyed createKey(697), four frames that refer to 697
 * and two sprites, all combined with one light. An overlay and a closing step marker follow. As in
 * the other layouts, the tree is stored as root, bound to Director.renderer, attached and
 * finished.
 */
package app.ui;

public final class InteriorScreenLayout extends Scene
{
  public InteriorScreenLayout(Unit3 parentPanel)
  {
    super(parentPanel);
  }

  @Override
  public final Scene build() {
    ActorBuilder mgr = NodeUtil.combineNodes(
      ActorBuilder.create().finish()
      .add(createBackground(1, 0.4F)).wrap().finish().withId(createKey(697))
      .add(createFrame(-1, 697, 0, 11, 8, 0.5F))
      .add(createFrame(-1, 697, 1, 11, 8, 0.5F))
      .add(createFrame(-1, 697, 2, 11, 8, 0.5F))
      .add(createFrame(-1, 697, 3, 11, 8, 0.5F))
      .add(createSprite((byte)2, (short)1495, 2, 16, 0.0F, 0.390625F, this.texture))
      .add(createSprite((byte)2, (short)1651, 1, 16, 0.0F, 0.9921875F, this.texture))
      .add(createStep(16, 1)), 
      createLight(16, 2, 1, 0.016F, 0.032F, 0.30004883F, -0.30004883F))
      .add(createOverlay(0.4F))
      .add(createStep(16, 0)).wrap().finish().wrap();

    this.root = mgr;
    mgr.bindTo(Director.renderer);
    Director.attach(this.root);
    finishLayout();
    return this;
  }
}
