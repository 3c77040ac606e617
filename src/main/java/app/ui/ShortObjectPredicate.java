/*
 * Tests a short key together with an object value.
 */
package app.ui;

public interface ShortObjectPredicate {

	boolean test(short key, Object value);
}
