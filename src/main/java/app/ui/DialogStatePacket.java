/*
 * Reads one visibility flag from the server and, when a HUD exists, shows or hides its map window
 * to match.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class DialogStatePacket extends NetworkTask {
    public boolean dialogVisible;

    public DialogStatePacket(CompressedConnection conn, ByteBuffer payload) { super(conn, payload); }

    @Override
    public final void read() { dialogVisible = readUnsignedByte() == 1; }

    @Override
    public final void handle() {
        GameSession session = getGameState();
        boolean visible = dialogVisible;
        // The cast assumes the session is a GameContext and throws otherwise.
        GameContext gs = (GameContext) session;
        GameHud hud = gs.dialogs.hudScreen;
        if (hud != null) hud.toggleMapWindow(null, visible, true);
    }
}
