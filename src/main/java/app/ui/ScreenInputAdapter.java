package app.ui;

public final class ScreenInputAdapter implements PacketListener {
   public final UnitCardSlot screen;

   public ScreenInputAdapter(UnitCardSlot screen) {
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
