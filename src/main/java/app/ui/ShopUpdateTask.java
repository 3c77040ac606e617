/*
 * A Runnable that forwards each run to the target shop screen's update method.
 */
package app.ui;

/**
 * Task that updates the target screen.
 */
public final class ShopUpdateTask implements Runnable
{
  public final GameShopScreen target;
  
  public ShopUpdateTask(GameShopScreen target)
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
