/*
 * Callback test over an int key and an object value, returning true when the pair matches.
 */
package app.ui;

public interface IntObjectMatcher {
    public boolean matches(int key, Object value);
}
