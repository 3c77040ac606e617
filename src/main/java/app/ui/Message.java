/*
 * The base of outgoing packets: a fixed type number given by the subclass, and a write method that
 * puts the body into a ByteBuffer.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * One packet that the client sends on a CompressedConnection: the type byte goes first, then what
 * write puts in the buffer.
 */
public abstract class Message {
    public final int type;

    public Message(int type) {
        this.type = type;
    }

    /**
     * The connection is passed to every writer; MemberPermissionPacket writes only to buffer.
     */
    public abstract void write(CompressedConnection connection, ByteBuffer buffer);
}
