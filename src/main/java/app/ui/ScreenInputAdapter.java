package app.ui;

public final class ScreenInputAdapter implements PacketListener {
   public final GameScreen screen;

   public ScreenInputAdapter(GameScreen screen) {
      this.screen = screen;
   }

   /**
    * Every packet code triggers the same refresh; the code itself is ignored.
    */
   @Override
   public final void onPacket(byte code) {
      this.screen.refresh();
   }
}
