package app.ui;

/**
 * A row of values that the server sets one slot at a time (SetSlotPacket) while the tuner is
 * enabled; dirty tells its view to draw them again.
 */
public final class Tuner {
   public boolean enabled;
   public final int[] values;
   public boolean dirty;

   public Tuner(int size) {
      this.values = new int[size];
   }
}
