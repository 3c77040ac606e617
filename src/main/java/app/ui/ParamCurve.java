/*
 * Abstract base that keeps the given parameter names; subclasses supply valueAt and evaluate.
 */
package app.ui;

public abstract class ParamCurve
{
  public final String[] names;

  public ParamCurve(String... names)
  {
    this.names = names;
  }

  public abstract float valueAt(int index);

  public abstract int evaluate(float[] values);
}
