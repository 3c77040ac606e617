package app.ui;

/**
 * A model of text that hands out its parts in order, and tells its listeners when they change.
 */
public interface ChildProvider extends Iterable {
}
