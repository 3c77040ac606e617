/*
 * Holds one value with a reference count that starts at one.
 */
package app.ui;

public final class ValueHolder {
   public int refCount = 1;
   public Object value;

}
