/*
 * Reads a packet holding a mode, a side flag, an index, a value and a list of episode settings. It
 * then applies them to the HUD's episode window, but only when that window exists and its mode for
 * the chosen side matches.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class ParameterPacket extends NetworkTask
{
    public byte mode;
    public boolean enabled;
    public short index;
    public int value;
    public Episode[] items;
    
    public ParameterPacket(final CompressedConnection connection, final ByteBuffer body) {
        super(connection, body);
    }
    
    @Override
    public final void read() {
        this.mode = this.buffer.get();
        // enabled is true only when the read count is exactly 1.
        this.enabled = (this.readVarInt() == 1);
        this.index = this.buffer.getShort();
        this.value = this.buffer.getInt();
        final int itemCount = this.readVarInt();
        // The count is checked against the remaining bytes before allocating, so a negative or
        // oversized count throws BufferUnderflowException instead of creating a huge array; for
        // example, a count of 500 with 20 bytes left throws.
        if (itemCount < 0 || itemCount > this.buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        this.items = new Episode[itemCount];
        for (int i = 0; i < this.items.length; ++i) {
            this.items[i] = this.readSettings();
        }
    }
    
    @Override
    public final void handle() {
        final GameSession state = this.getGameState();
        final byte mode = this.mode;
        // The flag picks the side: true uses modes[1] and rightList, false uses modes[0] and
        // leftList.
        final int side = this.enabled ? 1 : 0;
        final short index = this.index;
        final int value = this.value;
        final Episode[] items = this.items;
        final GameHud userInterface;
        final EpisodeWindow episodeWindow;
        // A missing HUD, a missing window or a mode mismatch for that side drops the packet with
        // no effect.
        if ((userInterface = ((GameContext)state).dialogs.hudScreen) != null
            && (episodeWindow = userInterface.episodeWindow) != null
            && episodeWindow.modes[side] == mode) {
            episodeWindow.counter.setNumber(index, value);
            // After read, items is always an array, so a count of zero still replaces the chosen
            // list with an empty one.
            if (items != null) {
                if (side != 0) {
                    episodeWindow.rightList.setItems(items);
                }
                else {
                    episodeWindow.leftList.setItems(items);
                }
            }
        }
    }
}
