/*
 * Network message that carries three bytes. When handled, the bytes become the chosen values of
 * the HUD's slot machine window, but only if both the HUD and the window are open.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RgbPacket extends NetworkTask {

    public byte[] rgb;

    public RgbPacket(CompressedConnection conn, ByteBuffer data) {
        super(conn, data);
    }

    @Override
    public final void read() {
        // Reads exactly three bytes in order. If fewer bytes remain, ByteBuffer.get throws
        // BufferUnderflowException.
        this.rgb = new byte[] { this.buffer.get(), this.buffer.get(), this.buffer.get() };
    }

    @Override
    public final void handle() {
        final GameSession session = this.getGameState();
        final byte[] rgb = this.rgb;
        final GameHud hud;
        if ((hud = ((GameContext) session).dialogs.hudScreen) != null) {
            final SlotMachineWindow battleMenu;
            if ((battleMenu = hud.slotMachineWindow) != null) {
                // The window receives this packet's array itself, not a copy of it.
                battleMenu.chosenValues = rgb;
            }
        }
    }
}
