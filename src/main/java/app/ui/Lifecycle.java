/*
 * Declares an update step and a dispose step for implementers to provide.
 */
package app.ui;

public interface Lifecycle
{
  public void update();

  public void dispose();
}
