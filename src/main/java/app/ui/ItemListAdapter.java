/*
 * Exposes the candidates of a PrefixCompletion as a list; size guards the source, and refresh
 * passes changes on to the views.
 */
package app.ui;

/**
 * The list model of an AutoCompleteWindow: the candidates of the completions it shows (source),
 * none while source is null.
 */
public final class ItemListAdapter extends ComponentContainer {
    public Element source;

    @Override
    public int size() {
        // Any source that is not a PrefixCompletion, null included, counts as empty.
        return this.source instanceof PrefixCompletion ? ((PrefixCompletion) this.source).candidates.length : 0;
    }

    @Override
    public Object get(final int index) {
        // Callers must have seen a nonzero size and keep index below it, because get casts and
        // indexes without checking.
        return ((PrefixCompletion) this.source).candidates[index];
    }

    /** Tells the views that the entries changed. */
    public void refresh() {
        this.tickComponents();
    }
}
