/*
 * Contract for a store keyed by short values, with size, lookup and insertion.
 */
package app.ui;

public interface KeyedStore {
   int size();

   boolean containsKey(short key);

   Object get(short key);

   Object put(short key, Object value);
}
