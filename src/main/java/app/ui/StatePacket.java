/*
 * Message 76, written as a flag byte followed by either the int code (flag 0) or the int targetId
 * and short subValue (flag 1).
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StatePacket extends Message {
    public boolean extended = false;
    public int code;
    public int targetId;
    public short subValue;

    public StatePacket(int code) {
        super(76);
        this.code = code;
    }

    public StatePacket(int targetId, short subValue) {
        super(76);
        this.extended = true;
        this.targetId = targetId;
        this.subValue = subValue;
    }

    @Override
    public final void write(CompressedConnection conn, ByteBuffer buf) {
        // The flag byte comes first, so the short form takes 5 bytes and the extended form 7.
        buf.put((byte) (this.extended ? 1 : 0));
        if (this.extended) {
            buf.putInt(this.targetId);
            buf.putShort(this.subValue);
        } else {
            buf.putInt(this.code);
        }
    }
}
