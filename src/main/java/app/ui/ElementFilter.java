/*
 * A single-method test that picks which Recyclable events match.
 */
package app.ui;

public interface ElementFilter {
    boolean matches(Recyclable event);
}
