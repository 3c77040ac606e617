/*
 * Binds a strip button to its owning TabList. The constructor points the button's action at the
 * owner's selectItem, so a click goes through the list, which then updates every tab. getValue
 * asks the owner instead of keeping its own flag, so it can't drift from the list's selection.
 */
package app.ui;

/**
 * One tab of a TabList: its button in the strip and the page it shows.
 */
public class TabItem {
    public final TabList owner;
    public final Button tabWidget;
    /**
     * May stay null; the list then only toggles this tab's button and has no page to show, hide or
     * size.
     */
    public Widget gridWidget;
    public Runnable onSelect;

    public TabItem(final TabList owner) {
        this(owner, new Button());
    }

    /** A tab whose strip button is the given one (a button that shows an icon, say). */
    public TabItem(final TabList owner, final Button tabWidget) {
        this.owner = owner;
        this.tabWidget = tabWidget;
        // The lambda captures this, so each button always selects the tab it was made for.
        this.tabWidget.setAction(() -> owner.selectItem(this));
    }

    /** Whether this tab is the selected one. */
    public boolean getValue() {
        return this.owner.selected == this;
    }

    public void setOnSelect(final Runnable onSelect) {
        this.onSelect = onSelect;
    }
}
