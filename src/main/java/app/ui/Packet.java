/*
 * Outgoing packet created with an opcode; subclasses write their own payload into a ByteBuffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public abstract class Packet extends OutgoingPacket {
    public Packet(int opcode) {
        super(opcode);
    }

    public abstract void writePayload(ByteBuffer buf);
}
