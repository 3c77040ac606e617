/*
 * Answers each tween event by playing the host prompt's psel_all animation, with a false flag and
 * a ConfirmListener wrapping this listener.
 */
package app.ui;

public final class SelectAllListener implements TweenListener {
  public final BattleScreen3 host;

  public SelectAllListener(BattleScreen3 host) {
    this.host = host;
  }

  @Override
  public final void onEvent(int index, Tween source) {
    this.host.screen.prompt.playAnimation("psel_all", false, new ConfirmListener(this));
  }
}
