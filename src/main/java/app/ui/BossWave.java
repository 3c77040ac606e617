/*
 * A MovementPattern with fixed constructor bytes that reports a delay of 220 and keeps running
 * while the game is paused.
 */
package app.ui;

public final class BossWave extends MovementPattern {
   public BossWave(MapAction... nodes) {
      super((byte)126, (byte)0, nodes);
   }

   @Override
   public final int getDelay() {
      return 220;
   }

   @Override
   public final boolean runsWhilePaused() {
      return true;
   }
}
