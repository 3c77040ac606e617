/*
 * Packet listener that ignores the packet code and refreshes its card slot on every packet.
 */
package app.ui;

public final class ScreenInputAdapter implements PacketListener {
   public final UnitCardSlot slot;

   public ScreenInputAdapter(UnitCardSlot slot) {
      this.slot = slot;
   }

   @Override
   public final void onPacket(byte code) {
      this.slot.refresh();
   }
}
