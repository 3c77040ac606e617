/*
 * Network message that reads an enabled flag and, only when it is set, a trade mode id, then opens
 * or closes the HUD trade window with those values.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BoolPacket extends NetworkTask {

    public boolean enabled;
    public TradeData mode;

    public BoolPacket(CompressedConnection conn, ByteBuffer data) {
        super(conn, data);
    }

    @Override
    public final void read() {
        // Only a byte of exactly 1 counts as enabled; any other value gives false, and then no
        // mode byte is read and mode stays null.
        this.enabled = (this.readByte() == 1);
        if (this.enabled) {
            this.mode = TradeData.fromId(this.buffer.get());
        }
    }

    @Override
    public final void handle() {
        GameSession session;
        GameHud hud;
        // When no HUD screen is open, the packet has no effect.
        if ((hud = ((GameContext) (session = this.getGameState())).dialogs.hudScreen) != null) {
            hud.toggleTradeWindow(this.enabled, this.mode);
        }
    }
}
