/*
 * A MovementPattern with codes 96 and 0 over the given children, a 350 delay, and running while
 * paused.
 */
package app.ui;

public final class TypeTaggedMessage extends MovementPattern {
   public TypeTaggedMessage(MapAction... children) {
      super((byte)96, (byte)0, children);
   }

   @Override
   public final int getDelay() {
      return 350;
   }

   @Override
   public final boolean runsWhilePaused() {
      return true;
   }
}
