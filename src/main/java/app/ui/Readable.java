/*
 * Lets callers query a widget's per-key animation state without depending on its class.
 */
package app.ui;

/**
 * The animation state of a widget: per key, whether it is set, how long since it changed, and
 * whether it still animates.
 */
public interface Readable {
    int getAge(PathOptions key);

    boolean getFlag(PathOptions key);

    boolean isDirty(PathOptions key);
}
