/*
 * Enumerates the kinds of value a JSON node can hold, with numbers split into double and long.
 */
package app.ui;

public enum JsonValueType {
   object,
   array,
   stringValue,
   doubleValue,
   longValue,
   booleanValue,
   nullValue
}
