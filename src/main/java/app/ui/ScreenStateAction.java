/*
 * Animation listener that, once the animation finishes, sets the owner's sprites to the target
 * action; cancelling does nothing.
 */
package app.ui;

public final class ScreenStateAction implements AnimationListener
{
  public final SpriteScreen   owner;
  public final ActionDef    targetState;

  public ScreenStateAction(SpriteScreen owner, ActionDef targetState)
  {
    this.owner = owner;
    this.targetState = targetState;
  }

  @Override
  public final void onFinish()
  {
    this.owner.sprites.setAction(this.targetState, true);
  }

  @Override
  public final void onCancel()
  {
  }
}
