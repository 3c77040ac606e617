/*
 * A widget holding a FilterList and a TextInput; the list's filter is fed from outside.
 */
package app.ui;

/**
 * A panel of monsters narrowed by a typed name and a toggle for the flagged ones (ApplyFilterTask
 * hands both to its list's filter).
 */
public class FilterPanel extends Widget {
    public final FilterList renderContext = new FilterList();
    public final TextInput button = new TextInput();
}
