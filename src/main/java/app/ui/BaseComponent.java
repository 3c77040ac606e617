package app.ui;

/**
 * The base of the components; EmptyComponent is the component with nothing of its own.
 */
public abstract class BaseComponent {
}
