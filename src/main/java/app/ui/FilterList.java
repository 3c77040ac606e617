/*
 * Keeps every entry and rebuilds a second list of the entries that the NameFilter matches.
 */
package app.ui;

import java.util.ArrayList;

/**
 * A list of monster entries narrowed by a NameFilter: refresh shows the entries that the filter
 * lets through.
 */
public class FilterList extends Widget {
    public final NameFilter renderer = new NameFilter();
    public final ArrayList<FilterEntry> entries = new ArrayList<>();
    public final ArrayList<FilterEntry> shown = new ArrayList<>();

    @Override
    public void refresh() {
        // shown is rebuilt from scratch in the entries' order, and with no entries, or none
        // matching, it ends empty.
        this.shown.clear();
        for (FilterEntry entry : this.entries) {
            // Each entry is tested on its own, so the cost grows with the number of entries on
            // every refresh.
            if (this.renderer.matches(entry)) {
                this.shown.add(entry);
            }
        }
        this.invalidate();
    }
}
