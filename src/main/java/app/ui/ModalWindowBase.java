package app.ui;

public final class ModalWindowBase extends WindowShell {
   public ModalWindowBase(Entity2 owner, boolean first, boolean second) {
      // The frame wraps the owner's body, and both flags are passed unchanged to flip.
      Frame frame = new Frame(owner.getBody());
      frame.flip(first, second);
      this.setFrame(frame);
   }
}
