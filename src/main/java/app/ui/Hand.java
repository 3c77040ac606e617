/*
 * Keeps an ordered list of tabs, each with a title widget in tabBar and a page widget. addTab
 * hides each new page and selects the first tab added. select is the one place that shows a page,
 * hides the others and fires the tab's action and the listener. The index-based methods map
 * positions in tabList onto select. layoutChildren stacks the pages under a bar as tall as the
 * tallest title.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Pages of widgets with a bar of tabs (MenuCheckItem) over them; the selected tab's page is
 * active and shown, the others are hidden.
 */
public class Hand extends Widget {
    public final ArrayList<MenuCheckItem> tabList = new ArrayList<>();
    /** The bar that holds the tabs' titles. */
    public final Widget tabBar = new Widget();
    /** The bar, under the name of the strip that a page's content is laid out below. */
    public final Widget header = this.tabBar;
    /** Where the tabs' pages are shown. */
    public final Widget hud = this;
    /**
     * Null until the first tab is added; none of these methods sets it back to null afterwards.
     */
    public MenuCheckItem selected;
    /** The state flags of the first and the last tab's title, which a closed tab's pane marks again. */
    public static final PathOptions FIRST = PathOptions.of("first"), LAST = PathOptions.of("last");
    /**
     * Stored by setMultiSelect; select here always leaves exactly one page showing.
     */
    public boolean multiSelect;
    public Runnable listener;

    public Hand() {
        this.attachChild(this.tabBar);
    }

    /** Adds a page under a tab titled title; the first page added shows. */
    public MenuCheckItem addTab(final Widget page, final String title) {
        final MenuCheckItem tab = new MenuCheckItem(this);
        tab.setText(title);
        this.tabList.add(tab);
        this.tabBar.attachChild(tab.textField);
        tab.setPanel(page);
        // Hidden first, so the page shows only through select, which also marks it active.
        page.setVisible(false);
        if (this.selected == null) {
            this.select(tab);
        }
        return tab;
    }

    /** Shows the tab's page and hides the others; the tab's action and the listener hear it. */
    public void select(final MenuCheckItem tab) {
        // Selecting the current tab again returns before the action and listener run, so they fire
        // only on a change.
        if (tab == this.selected) {
            return;
        }
        this.selected = tab;
        // Tabs without a page are skipped. Every other page is shown and activated only for the
        // chosen tab.
        for (MenuCheckItem item : this.tabList) {
            if (item.panel != null) {
                item.panel.setActive(item == tab);
                item.panel.setVisible(item == tab);
            }
        }
        if (tab.action != null) {
            tab.action.run();
        }
        if (this.listener != null) {
            this.listener.run();
        }
    }

    public void setActive(final MenuCheckItem tab) {
        this.select(tab);
    }

    public void select(final int index) {
        // Out-of-range indices are ignored, including the -1 that getIndex gives when nothing is
        // selected.
        if (index >= 0 && index < this.tabList.size()) {
            this.select(this.tabList.get(index));
        }
    }

    /** Selects the page count places on, stopping at the first and the last. */
    public void shift(final int count) {
        // Clamped to the tab range: with three tabs at index 1, shift(5) gives min(2, 6) = 2. With
        // no tabs the result is 0, which select(int) ignores.
        this.select(Math.max(0, Math.min(this.tabList.size() - 1, this.getIndex() + count)));
    }

    public void move(final int count) {
        this.shift(count);
    }

    public int getIndex() {
        return this.tabList.indexOf(this.selected);
    }

    public int getSelectedIndex() {
        return this.getIndex();
    }

    public int getActiveTab() {
        return this.getIndex();
    }

    public void setListener(final Runnable listener) {
        this.listener = listener;
    }

    public void setMultiSelect(final boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    @Override
    public int getPreferredWidth() {
        // The preferred width is the larger of the widest page and the sum of the title widths.
        int width = 0, titles = 0;
        for (MenuCheckItem tab : this.tabList) {
            titles += tab.textField.getPreferredWidth();
            width = tab.panel == null ? width : Math.max(width, tab.panel.getPreferredWidth());
        }
        return Math.max(width, titles);
    }

    @Override
    public int getPreferredHeight() {
        int height = 0;
        for (MenuCheckItem tab : this.tabList) {
            height = tab.panel == null ? height : Math.max(height, tab.panel.getPreferredHeight());
        }
        // Tab bar height plus the tallest page, since only one page shows at a time.
        return this.tabBar.getPreferredHeight() + height;
    }

    /** A press on a tab's title selects the tab. */
    @Override
    public boolean handleInput(final KeyEvent event) {
        if (event.type == 3) {
            for (MenuCheckItem tab : this.tabList) {
                // Only a press over a title is handled here; presses elsewhere and all other
                // events go to Widget.handleInput.
                if (tab.textField.isInside(event.x, event.y)) {
                    tab.setChecked(true);
                    return true;
                }
            }
        }
        return super.handleInput(event);
    }

    /** The titles side by side along the top, the pages under them. */
    @Override
    public void layoutChildren() {
        // Titles are placed left to right, 4 pixels apart, starting at the widget's x, each packed
        // to its own size; bar tracks the tallest title.
        int x = this.x, bar = 0;
        for (MenuCheckItem tab : this.tabList) {
            tab.textField.pack();
            tab.textField.setPosition(x, this.y);
            x += tab.textField.width + 4;
            bar = Math.max(bar, tab.textField.height);
        }
        this.tabBar.setPosition(this.x, this.y);
        this.tabBar.setSize(this.width, bar);
        for (MenuCheckItem tab : this.tabList) {
            if (tab.panel != null) {
                // Every page gets the same area under the bar, hidden or not, so switching tabs
                // needs no new layout.
                tab.panel.setPosition(this.x, this.y + bar);
                tab.panel.setSize(this.width, this.height - bar);
            }
        }
    }
}
