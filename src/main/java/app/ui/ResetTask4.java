/*
 * Runnable that calls reset(false) on its owner each time it runs.
 */
package app.ui;

public final class ResetTask4 implements Runnable
{
  public final ResetTarget owner;

  public ResetTask4(ResetTarget owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    this.owner.reset(false);
  }
}
