/*
 * Action of kind 7 that can run once owner reports ready. Applying it writes value into the
 * panel's settings level and enables owner again.
 */
package app.ui;

public final class ToggleCommand extends Action
{
  public ActionQueue owner;
  public Unit3 panel;
  public byte value;

  public ToggleCommand(ActionQueue queue, Unit3 parentPanel, byte value)
  {
    this.owner = queue;
    this.panel = parentPanel;
    this.value = value;
  }

  @Override
  public final int kind()
  {
    return 7;
  }

  @Override
  public final boolean canRun()
  {
    return this.owner.isReady();
  }

  @Override
  public final void apply()
  {
    this.panel.settings.level = this.value;
    this.owner.setEnabled(true);
  }
}
