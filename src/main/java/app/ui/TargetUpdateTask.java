/*
 * Runnable that dismisses the MenuManager fixed at construction when run.
 */
package app.ui;

public final class TargetUpdateTask implements Runnable
{
    public final MenuManager target;
    public TargetUpdateTask(MenuManager target)
    {
        this.target = target;
    }

    @Override
    public final void run()
    {
        this.target.dismiss();
    }
}
