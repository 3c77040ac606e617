/*
 * Immutable part of a service record: the two shorts that name what moved, the amount, and whether
 * the part is in force, all fixed at construction.
 */
package app.ui;

/**
 * One part of a service record (ServiceRecord): two shorts that name what moved, its amount, and
 * whether the part is in force.
 */
public final class RecordPart {
   public final short first;
   public final short second;
   public final int amount;
   public final boolean enabled;

   public RecordPart(short first, short second, int amount, boolean enabled) {
      this.first = first;
      this.second = second;
      this.amount = amount;
      this.enabled = enabled;
   }
}
