/*
 * Outgoing message of type 135 that carries an on/off flag and an int level.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ToggleMessage2 extends Message {

    public final boolean enabled;

    public final int level;

    public ToggleMessage2(boolean enabled, int level) {
        super(135);
        this.enabled = enabled;
        this.level = level;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        // The payload is five bytes: 1 or 0 for enabled, then level as a four-byte int in the
        // buffer's byte order.
        buffer.put((byte) (enabled ? 1 : 0));
        buffer.putInt(level);
    }
}
