package app.ui;

public final class KeyHandler2 implements InputFilter {
   public final ListPanel source;

   public KeyHandler2(ListPanel source) {
      this.source = source;
   }

   @Override
   public final void onInput(int keyCode) {
      // Only key code 66 posts the source's player list. Every other key is ignored.
      if (keyCode == 66) {
         EventBus.focus(this.source.playerList);
      }
   }
}
