/*
 * Base for filters whose isGlobal answer is true for every context and index.
 */
package app.ui;

public abstract class GlobalFilter implements FilterBase {
  @Override
  public final boolean isGlobal(RenderContext context, int index) {
    return true;
  }
}
