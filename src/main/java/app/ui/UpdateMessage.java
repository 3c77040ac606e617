/*
 * Reads a type byte, an int value and a short flag set from a network buffer, in that order. It
 * copies the value and flags onto the ItemState registered for that type and ignores types with no
 * entry. When the HUD and its about window both exist, the window is then refreshed.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class UpdateMessage extends NetworkTask {
    public byte typeId;
    public int value;
    public short flags;

    public UpdateMessage(final CompressedConnection compressedConnection, final ByteBuffer byteBuffer) {
        super(compressedConnection, byteBuffer);
    }

    @Override
    public final void read() {
        typeId = buffer.get();
        value = buffer.getInt();
        flags = buffer.getShort();
    }

    @Override
    public final void handle() {
        final ItemStateRegistry registry = ItemStateRegistry.INSTANCE;
        final byte b = typeId;
        final ItemState item3;
        if ((item3 = (ItemState) registry.entries.get(b)) == null) {
            return;
        }
        final int value = this.value;
        final short flags = this.flags;
        // Both fields are written before the about window's update, so the refresh sees the new
        // values.
        item3.value = value;
        item3.flags = flags;
        final GameHud hud;
        final InstanceWindow aboutWindow;
        if ((hud = ((GameContext) this.getGameState()).dialogs.hudScreen) != null && (aboutWindow = hud.aboutWindow) != null) {
            aboutWindow.update();
        }
    }
}
