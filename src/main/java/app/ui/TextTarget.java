/*
 * Pairs a KeyValuePair with an optional callback; applyChanges runs the callback, or does nothing
 * when none is set.
 */
package app.ui;

/**
 * A value edited as text (EditorScreen): the entry that holds it, and who is told when an edit
 * is applied.
 */
public class TextTarget {
    public final KeyValuePair entry = new KeyValuePair();
    public Runnable listener;

    public void applyChanges() {
        if (this.listener != null) {
            this.listener.run();
        }
    }
}
