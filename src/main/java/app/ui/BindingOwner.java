package app.ui;

/**
 * What a {@link Binding2} belongs to; the binding keeps it for its lifetime and asks nothing of it.
 */
public interface BindingOwner {
}
