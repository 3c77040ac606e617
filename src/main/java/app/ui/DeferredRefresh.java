/*
 * Runnable that calls refresh(false, true) on a target fixed at construction.
 */
package app.ui;

public final class DeferredRefresh implements Runnable
{
    public final Refreshable target;
    public DeferredRefresh(Refreshable target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        target.refresh(false, true);
    }
}
