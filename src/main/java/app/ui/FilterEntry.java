/*
 * Pairs a MoveRow, fixed at construction, with a flagged marker that can change later.
 */
package app.ui;

/**
 * An entry of a list that NameFilter narrows: the monster it shows and whether it is flagged.
 */
public class FilterEntry {
    public boolean flagged;
    public final MoveRow info;

    public FilterEntry(MoveRow info, boolean flagged) {
        this.info = info;
        this.flagged = flagged;
    }

    public MoveRow getInfo() {
        return this.info;
    }
}
