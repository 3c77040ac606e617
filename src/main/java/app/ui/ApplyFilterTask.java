/*
 * Runnable that copies a toggle's state and a text field into a list's name filter, redraws the
 * list, and records the toggle state on the filter panel.
 */
package app.ui;

public final class ApplyFilterTask implements Runnable
{
    public final ToggleButton context;
    public final FilterPanel owner;
    
    public ApplyFilterTask(final FilterPanel owner, final ToggleButton context) {
        this.owner = owner;
        this.context = context;
    }
    
    @Override
    public final void run() {
        // Flag and filter text are both set before refresh so the redraw uses them. The owner's
        // enabled flag then follows the toggle.
        final FilterList renderContext = this.owner.renderContext;
        final boolean on = this.context.state.isActive();
        // toString takes the text as it is now, so later typing does not change the filter until
        // the task runs again.
        final String string = this.owner.button.content.text.toString();
        final NameFilter renderer = renderContext.renderer;
        renderer.needsFlag = on;
        renderer.nameFilter = string;
        renderContext.refresh();
        this.owner.enabled = this.context.state.isActive();
    }
}
