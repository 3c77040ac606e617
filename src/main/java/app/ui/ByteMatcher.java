/*
 * Contract for deciding whether a value of a given byte kind is accepted.
 */
package app.ui;

public interface ByteMatcher {
   boolean accepts(byte kind, Object value);
}
