/*
 * Abstract base whose subclasses implement apply, mapping four floats to a Vector2; the class also
 * keeps one shared Vector2 and shared scaling instances in static fields.
 */
package app.ui;

public abstract class Scaling
{
  public static final Vector2           idleState     = new Vector2();
  /**
   * Static initializers run in textual order, so idleState and this FitScaling are created before
   * the static block builds ContainScaling and the rest.
   */
  public static final FitScaling        fit           = new FitScaling();
  public static final FillScaling       fill;
  public static final StretchScaling    stretch;

  /**
   * Static init runs these constructors in this order; fill and stretch are final, so
   * each must be assigned exactly once here.
   */
  static
  {
    /* Instances without a field are only constructed. */
    new ContainScaling();
    fill = new FillScaling();
    new FillWidthScaling();
    new FillHeightScaling();
    stretch = new StretchScaling();
    new StretchWidthScaling();
    new StretchHeightScaling();
    new NoneScaling();
  }

  public abstract Vector2 apply(
      float collisionRadius, float xDelta, float totalRange, float value);
}
