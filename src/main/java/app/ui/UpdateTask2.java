package app.ui;

/**
 * Task that updates the target screen.
 */
public final class UpdateTask2 implements Runnable
{
  public final GameShopScreen target;
  
  public UpdateTask2(GameShopScreen target)
  {
    this.target  = target;
  }

  /**
   * Calls update on the target screen each time this runs.
   */
  @Override
  public final void run()
  {
    this.target.update();
  }
}
