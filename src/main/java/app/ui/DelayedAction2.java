/*
 * Timer task that, when it fires, calls its owner's execute once with the stored target and
 * immediate flag; every other argument is fixed.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class DelayedAction2 extends TimerTask {
   public final TurnExecutor owner;
   public final Vector3 target;
   public final boolean immediate;

   public DelayedAction2(TurnExecutor owner, Vector3 target, boolean immediate) {
      super();
      this.owner = owner;
      this.target = target;
      this.immediate = immediate;
   }

   @Override
   public final void run() {
      this.owner.execute((byte)0, this.target, 1, true, this.immediate, false);
   }
}
