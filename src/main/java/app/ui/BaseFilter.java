/*
 * Subclasses make the decision in accepts, and inverted is a plain field that stays false until
 * set.
 */
package app.ui;

/**
 * Decides whether a themed image is drawn for a target; an inverted filter turns its answer
 * around.
 */
public abstract class BaseFilter {
    public boolean inverted;

    public abstract boolean accepts(Readable item);
}
