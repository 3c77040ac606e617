/*
 * Lets callers pass any check on a widget as a lambda.
 */
package app.ui;

/**
 * A test on one widget, such as one of the focus chain.
 */
@FunctionalInterface
public interface NodeTest {
    boolean evaluate(Widget node);
}
