/*
 * Base filter for which isGlobal returns false for every context and number, and subclasses can't
 * change that.
 */
package app.ui;

public abstract class AbstractGlobalFilter implements FilterBase {

    @Override
    public final boolean isGlobal(final RenderContext r, final int n) {
        return false;
    }
}
