package app.ui;

public final class KeyHandler2 implements InputFilter {
   public final ListPanel source;

   public KeyHandler2(ListPanel source) {
      this.source = source;
   }

   @Override
   public final void onInput(int keyCode) {
      // Only key code 66 moves the focus to the source's password input. Every other key is ignored.
      if (keyCode == 66) {
         EventBus.focus(this.source.passwordInput);
      }
   }
}
