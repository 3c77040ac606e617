/*
 * Exposes whether the collection is empty and its values as an int array.
 */
package app.ui;

/**
 * A collection of int values.
 */
public interface IntCollection {
   boolean isEmpty();

   int[] toArray();
}
