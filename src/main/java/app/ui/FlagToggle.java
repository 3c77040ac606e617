/*
 * One-shot action that sets a unit's flagged state; the done flag turns any later execute into a
 * no-op, and isDone reports it.
 */
package app.ui;

public final class FlagToggle extends Action {
   public boolean done = false;
   public boolean active;
   public Unit3 target;

   public FlagToggle(Unit3 target, boolean active) {
      this.target = target;
      this.active = active;
   }

   @Override
   public final boolean isDone() {
      return this.done;
   }

   @Override
   public final void execute() {
      if (!this.done) {
         this.done = true;
         Unit3 unit = this.target;
         unit.flagged = this.active;
         // Clearing the flag also drops any highlight and refreshes it, while setting the flag
         // keeps the highlight and calls onFlagged.
         if (unit.highlight != null && !unit.flagged) {
            unit.highlight = null;
            unit.refreshHighlight();
         }

         if (this.active) {
            this.target.onFlagged();
         }

      }
   }

   @Override
   public final int getLayer() {
      return 16;
   }
}
