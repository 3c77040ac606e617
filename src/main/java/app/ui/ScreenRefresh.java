/*
 * Runnable that calls refresh on the stored spinner each time it is run.
 */
package app.ui;

public final class ScreenRefresh implements Runnable
{
  public final EditableSpinner screen;

  public ScreenRefresh(EditableSpinner screen)
  {
    this.screen = screen;
  }

  @Override
  public final void run()
  {
    this.screen.refresh();
  }
}
