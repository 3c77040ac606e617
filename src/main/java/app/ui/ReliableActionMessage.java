/*
 * Movement pattern over the given actions, built with fixed bytes 124 and 0, with a delay of 350
 * and running while paused.
 */
package app.ui;

public final class ReliableActionMessage extends MovementPattern {
   public ReliableActionMessage(MapAction... nodes) {
      super((byte)124, (byte)0, nodes);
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
