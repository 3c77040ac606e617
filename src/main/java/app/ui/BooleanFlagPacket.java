/*
 * Carries one boolean over the network. read decodes it, and handle posts a dialog toggle to the
 * renderer; when the flag is false it also closes an open trade window and a shown map window.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class BooleanFlagPacket extends NetworkTask {
    public boolean flag;

    public BooleanFlagPacket(CompressedConnection conn, ByteBuffer data) {
        super(conn, data);
    }

    @Override
    public final void read() {
        // Only a byte of exactly 1 counts as true; every other value reads as false.
        this.flag = this.readByte() == 1;
    }

    @Override
    public final void handle() {
        GameSession session = this.getGameState();
        boolean flag = this.flag;
        // The session must be a GameContext, or the cast throws ClassCastException.
        GameContext screen = (GameContext)session;
        GameHud hud = screen.dialogs.hudScreen;
        // With no HUD screen the packet has no effect.
        if (hud != null) {
            ClientContext.renderer.post(new DialogToggleTask(hud, flag));
            GameHud tradeHud;
            TradeWindow tradeWindow;
            // The trade window is closed only when the flag is false and the window exists and is
            // open; the map window check below follows the same rule with shown.
            if (!flag && (tradeWindow = (tradeHud = screen.dialogs.hudScreen).tradeWindow) != null && tradeWindow.open) {
                tradeHud.toggleHelpWindow(null, false, true);
            }

            GameHud mapHud;
            MapWindow mapWindow;
            if (!flag && (mapWindow = (mapHud = screen.dialogs.hudScreen).mapWindow) != null && mapWindow.shown) {
                mapHud.toggleMapWindow(null, false, true);
            }
        }
    }
}
