/*
 * Holds an instant action that writes its byte into the target's options.mode and marks the panel
 * dirty, and reports type code 7.
 */
package app.ui;

public final class ByteSetterAction extends Action {
   public ActionQueue panel;
   public Unit3 target;
   public byte value;

   public ByteSetterAction(ActionQueue panel, Unit3 target, byte value) {
      this.panel = panel;
      this.target = target;
      this.value = value;
   }

   @Override
   public final boolean isInstant() {
      return true;
   }

   @Override
   public final void execute() {
      this.target.options.mode = this.value;
      this.panel.setDirty(true);
   }

   @Override
   public final int getType() {
      return 7;
   }
}
