/*
 * Callback with one method, onEnum, that receives an Enum value.
 */
package app.ui;

public interface EnumListener
{
  public abstract void onEnum(Enum e);
}
