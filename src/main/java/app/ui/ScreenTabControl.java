/*
 * A tab button: an input event of type 1 focuses it and selects its tab index in the shared model,
 * then normal button handling runs.
 */
package app.ui;

public final class ScreenTabControl extends Button
{

    public final int tabIndex;
    public final TabModel tabModel;

    public ScreenTabControl(TabModel tabs, int index)
    {
        super("", "");
        tabModel = tabs;
        tabIndex = index;
    }

    @Override
    public final
    boolean handleInput(KeyEvent event)
    {
        if (event.type == 1)
        {
            EventBus.focus(this);
            tabModel.selected = tabIndex;
        }

        return super.handleInput(event);
    }

}
