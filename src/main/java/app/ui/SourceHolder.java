package app.ui;

/**
 * Holds one TreeTableModel. The constructor accepts it without a null check.
 */
public final class SourceHolder {
    public final TreeTableModel source;

    public SourceHolder(TreeTableModel source) {
        this.source = source;
    }
}
