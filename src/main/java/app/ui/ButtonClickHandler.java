/*
 * The guard on phase -1 makes clicks during a running sequence do nothing; the start time is
 * recorded before the phase is set to 0.
 */
package app.ui;

/** The contest screen's button: starts the result sequence when none is running. */
public final class ButtonClickHandler implements Runnable {
   public final ContestScreen screen;

   public ButtonClickHandler(ContestScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void run() {
      if (this.screen.phase == -1) {
         this.screen.phaseStart = TimeState.currentTime;
         this.screen.phase = 0;
      }
   }
}
