package app.ui;

import java.util.ArrayList;

/**
 * Pages of widgets with a row of tab buttons; one page shows at a time.
 */
public class Hand extends Widget {
    public final ArrayList<Widget> tabList = new ArrayList<>();
    public final ArrayList<Button> buttons = new ArrayList<>();
    public int selected = -1;
    public boolean multiSelect;
    public Runnable listener;

    /** Adds a page under a tab titled title; the first page added shows. */
    public Button addTab(final Widget page, final String title) {
        final int index = this.tabList.size();
        Button tab = new Button(title);
        tab.setAction(() -> this.select(index));
        this.tabList.add(page);
        this.buttons.add(tab);
        this.attachChild(tab);
        this.attachChild(page);
        page.setVisible(false);
        if (this.selected < 0) {
            this.select(0);
        }
        return tab;
    }

    /** Shows the page at index and hides the others; the listener hears a change. */
    public void select(final int index) {
        if (index < 0 || index >= this.tabList.size() || index == this.selected) {
            return;
        }
        this.selected = index;
        for (int i = 0; i < this.tabList.size(); i++) {
            this.tabList.get(i).setVisible(i == index);
            this.buttons.get(i).action.setSelected(i == index);
        }
        if (this.listener != null) {
            this.listener.run();
        }
    }

    /** Selects the page count places on, stopping at the first and the last. */
    public void shift(final int count) {
        this.select(Math.max(0, Math.min(this.tabList.size() - 1, this.selected + count)));
    }

    public void move(final int count) {
        this.shift(count);
    }

    public int getIndex() {
        return this.selected;
    }

    public int getSelectedIndex() {
        return this.selected;
    }

    public int getActiveTab() {
        return this.selected;
    }

    public void setListener(final Runnable listener) {
        this.listener = listener;
    }

    public void setMultiSelect(final boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
