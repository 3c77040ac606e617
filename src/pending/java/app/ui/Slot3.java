package app.ui;

/**
 * Holds an animated source with a priority that starts at 1.
 */
public final class Slot3 {
   public int priority = 1;
   public Animated source;

   public Slot3(Animated source) {
      this.source = source;
   }
}
