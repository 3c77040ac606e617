/*
 * Names one slot by its table and index. The index must be below the length of the Slots arrays,
 * which are the same size because both are created from one size.
 */
package app.ui;

/**
 * One slot of a {@link Slots} table: the table and the index that selects the slot in each of its
 * arrays.
 */
public final class SlotRef {
   public final Slots slots;
   public final int index;

   public SlotRef(Slots slots, int index) {
      this.slots = slots;
      this.index = index;
   }

   /** Per-slot animation models and their pending flags; one index selects the same slot in both. */
   public static final class Slots {
      public final ActionDef[] animations;
      public final boolean[] pending;

      public Slots(int size) {
         this.animations = new ActionDef[size];
         this.pending = new boolean[size];
      }
   }
}
