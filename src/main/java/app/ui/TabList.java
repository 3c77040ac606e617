/*
 * Keeps the tabs, the strip and page holder, and the one selected tab. selectItem is where the
 * selection changes: it sets selected, brings every button and page into line with it, then runs
 * the new tab's onSelect. layoutChildren places the buttons left to right, makes the header as
 * tall as the tallest button, and gives the holder and every page the rest of the area.
 */
package app.ui;

import java.util.ArrayList;

/**
 * Pages under a strip of tab buttons: the header holds the buttons left to right, the holder
 * below it shows the selected tab's page and hides the others.
 */
public class TabList extends Widget {
    /** Set on the first and on the last button of the strip. */
    public static final PathOptions FIRST = PathOptions.of("firstTab"), LAST = PathOptions.of("lastTab");

    public final Widget header = new Widget();
    public final Widget holder = new Widget();
    public final ArrayList<TabItem> tabs = new ArrayList<>();
    public TabItem selected;
    /** Whether selecting the open tab again closes it. */
    public boolean collapsible;

    public TabList() {
        this.attachChild(this.header);
        this.attachChild(this.holder);
    }

    public void setCollapsible(final boolean collapsible) {
        this.collapsible = collapsible;
    }

    /** Shows the item's page and runs its select action; the other pages are hidden. */
    public void selectItem(final TabItem item) {
        // Selecting the open tab again does nothing unless collapsible, so onSelect isn't run a
        // second time. When collapsible, it clears the selection, which hides every page and runs
        // no action.
        if (item == this.selected) {
            if (!this.collapsible) {
                return;
            }
            this.selected = null;
        } else {
            this.selected = item;
        }
        // Every tab is updated, not just the old and the new one, so a tab added since the last
        // selection is brought into line too.
        for (TabItem tab : this.tabs) {
            tab.tabWidget.action.setSelected(tab == this.selected);
            if (tab.gridWidget != null) {
                tab.gridWidget.setVisible(tab == this.selected);
            }
        }
        if (this.selected != null && this.selected.onSelect != null) {
            this.selected.onSelect.run();
        }
    }

    @Override
    public void layoutChildren() {
        int x = this.getInnerX();
        int stripHeight = 0;
        // Each button keeps its packed width. Buttons of 40 by 20 and 60 by 24 sit at innerX and
        // innerX + 40, and the strip is 24 high.
        for (TabItem tab : this.tabs) {
            tab.tabWidget.pack();
            tab.tabWidget.setPosition(x, this.getInnerY());
            x += tab.tabWidget.width;
            stripHeight = Math.max(stripHeight, tab.tabWidget.height);
        }
        this.header.setPosition(this.getInnerX(), this.getInnerY());
        this.header.setSize(this.getInnerWidth(), stripHeight);
        this.holder.setPosition(this.getInnerX(), this.getInnerY() + stripHeight);
        // Clamped at 0, so a list shorter than its strip gives the holder no negative height.
        this.holder.setSize(this.getInnerWidth(), Math.max(0, this.getInnerHeight() - stripHeight));
        // Every page gets the holder's whole rectangle, so the pages overlap; the visibility set
        // in selectItem decides which one shows.
        for (TabItem tab : this.tabs) {
            if (tab.gridWidget != null) {
                tab.gridWidget.setPosition(this.holder.x, this.holder.y);
                tab.gridWidget.setSize(this.holder.width, this.holder.height);
            }
        }
    }
}
