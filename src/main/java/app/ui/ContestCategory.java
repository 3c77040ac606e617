/*
 * Fixes the order of the conditions; index and VALUES both follow declaration order, so reordering
 * changes which byte means which condition.
 */
package app.ui;

/**
 * The five contest conditions, in the order of a creature's contest bytes.
 */
public enum ContestCategory {
   COOL,
   BEAUTY,
   CUTE,
   SMART,
   TOUGH;

   public static final ContestCategory[] VALUES = values();
   /** The condition's place among a creature's contest bytes. */
   public final byte index = (byte) this.ordinal();
}
