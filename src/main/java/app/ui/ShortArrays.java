/*
 * Holds two public short arrays, keys and values, both null until assigned.
 */
package app.ui;

public final class ShortArrays {
   public short[] keys;
   public short[] values;
}
