/*
 * Runnable that, when run, passes its stored byte code to the owning BattleMenuPanel's
 * onMoveSelected.
 */
package app.ui;

public final class ByteCallbackTask implements Runnable {
   public final BattleMenuPanel owner;
   public final byte code;

   public ByteCallbackTask(BattleMenuPanel owner, byte code) {
      this.owner = owner;
      this.code = code;
   }

   @Override
   public final void run() {
      this.owner.onMoveSelected(this.code);
   }
}
