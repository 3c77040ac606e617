package app.ui;

/**
 * Holds one ContentSource. The constructor accepts it without a null check.
 */
public final class SourceHolder {
    public final ContentSource source;

    public SourceHolder(ContentSource source) {
        this.source = source;
    }
}
