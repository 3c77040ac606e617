/*
 * Returns value minus mult1 * mult2 * mult3, so (2, 3, 4, 30) gives 6.
 */
package app.ui;

public abstract class FormulaUtil
{
  public static float subtractProduct(float mult1, float mult2, float mult3, float value)
  {
    return value - mult1 * mult2 * mult3;
  }
}
