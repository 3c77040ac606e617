package app.ui;

public final class SelectAllListener implements SelectListener {
  public final BattleScreen3 host;

  public SelectAllListener(BattleScreen3 host) {
    this.host = host;
  }

  /**
   * Ignores index and source: any selection opens the psel_all prompt.
   */
  @Override
  public final void onSelect(int index, Tween source) {
    this.host.screen.prompt.show("psel_all", false, new SelectAllConfirm(this));
  }
}
