package app.ui;

public abstract class Scaling
{
  public static final Vector2           idleState     = new Vector2();
  public static final FitScaling        gameSettings  = new FitScaling();
  public static final FillScaling       audioPlayer;
  public static final StretchScaling    touchInput;

  /**
   * Static init runs these constructors in this order; audioPlayer and touchInput are final, so
   * each must be assigned exactly once here.
   */
  static
  {
    /* Instances without a field are only constructed. */
    new ContainScaling();
    audioPlayer = new FillScaling();
    new FillWidthScaling();
    new FillHeightScaling();
    touchInput = new StretchScaling();
    new StretchWidthScaling();
    new StretchHeightScaling();
    new NoneScaling();
  }

  public abstract Vector2 createLayout(
      float collisionRadius, float xDelta, float totalRange, float value);
}
