/*
 * Tests one key and value pair of a short-to-short map.
 */
package app.ui;

@FunctionalInterface
public interface ShortPairPredicate {
	boolean test(short key, short value);
}
