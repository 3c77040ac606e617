/*
 * Holds parallel value and lock arrays of the size given at construction; values start at 0, every
 * slot is unlocked, the tuner is disabled and its current slot is 0.
 */
package app.ui;

/**
 * A row of values that the server sets one slot at a time (SetSlotPacket) while the tuner is
 * enabled, or that its own control (SlotContext) sets in its current slot; dirty tells its view to
 * draw them again.
 */
public final class Tuner {
   public boolean enabled;
   public final int[] values;
   public boolean dirty;
   /** The slot that the tuner's control writes, and the slots it may not write. */
   public byte index;
   public final boolean[] locked;

   public Tuner(int size) {
      this.values = new int[size];
      this.locked = new boolean[size];
   }
}
