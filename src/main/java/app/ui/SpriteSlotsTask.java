/*
 * On refresh, clears the queue's busy flag and walks every sprite slot. Each non-null unit is
 * refreshed, and the owner team's panel for that slot index, if one exists, is shown only when the
 * slot holds a unit and gets that unit, possibly null, for its status icon. The action is always
 * visible and enabled, with priority 7.
 */
package app.ui;

public final class SpriteSlotsTask extends Action {
  public SpriteSlotsTask(final Unit team, final ActionQueue queue, final Unit3[] units) {
    super();
    this.owner = team;
    this.container = queue;
    this.sprites = units;
  }

  @Override
  public final void refresh() {
    this.container.setBusy(false);
    for (int n = 0; n < this.sprites.length; ++n) {
      if (this.sprites[n] != null) {
        this.sprites[n].refresh();
      }
      final BattleUnitPanel panel;
      if ((panel = this.container.getPanel(this.owner.team, (byte)n)) != null) {
        panel.setVisible(this.sprites[n] != null);
        panel.updateStatusIcon(this.sprites[n]);
      }
    }
  }

  @Override
  public final boolean isVisible() {
    return true;
  }

  @Override
  public final int getPriority() {
    return 7;
  }

  @Override
  public final boolean isEnabled() {
    return true;
  }

  public final Unit owner;
  public final ActionQueue container;
  public final Unit3[] sprites;
}
