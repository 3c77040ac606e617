/*
 * An action that plays a sound from its code and param the first time fire is called. After that,
 * the fired flag blocks repeats and reports completion.
 */
package app.ui;

public final class TriggerOnce extends Action {
   public byte code;
   public short param;
   public boolean fired = false;

   public TriggerOnce(byte code, short param) {
      this.code = code;
      this.param = param;
   }

   @Override
   public final boolean isFired() {
      return this.fired;
   }

   @Override
   public final void fire() {
      if (!this.fired) {
         // The flag is set before the sound plays, so a second call during play does nothing.
         this.fired = true;
         GameClient.sound.play(this.code, this.param);
      }
   }

   @Override
   public final int getCategory() {
      return 1;
   }
}
