/*
 * Base of incoming packets: a subclass supplies read and handle, shouldRun reads the fields and
 * reports whether the packet has both a buffer and a connection, and run calls handle. The helpers
 * all consume from the buffer's current position, so they must be called in the order the fields
 * were written.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * One packet received from a connection: read takes its fields from the buffer, handle acts on
 * them, on the thread that runs it. The id is the packet type.
 */
public abstract class BinaryReader implements Runnable {
    public ByteBuffer buffer;
    public Connection connection;
    public int id;

    /**
     * Leaves buffer and connection null, so isValid is false until both are set.
     */
    public BinaryReader(int id) {
        this.id = id;
    }

    public BinaryReader(ByteBuffer buffer, int id) {
        this.buffer = buffer;
        this.id = id;
    }

    public final void bindConnection(Connection connection) {
        this.connection = connection;
    }

    public boolean isValid() {
        return this.buffer != null && this.connection != null;
    }

    /**
     * Reads the fields; the packet runs only when it is bound to a buffer and a connection.
     */
    public boolean shouldRun() {
        // read runs before the check, so the fields are filled whether or not the packet then
        // runs.
        read();
        return isValid();
    }

    public abstract void read();

    /**
     * Runs on the network thread once the packet is read, before it is handed on to run.
     */
    public void onReady() {
    }

    public abstract void handle();

    @Override
    public void run() {
        handle();
    }

    /**
     * Seven bits a byte, low bits first; a set high bit means another byte follows.
     */
    public final int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            byte b = this.buffer.get();
            value |= (b & 0x7F) << shift;
            // A non-negative byte has its high bit clear and ends the number: bytes 0x96 0x01 give
            // 0x16 | 1 << 7 = 150.
            if (b >= 0) {
                return value;
            }
        }
    }

    /**
     * The byte length as an unsigned short, then the UTF-8 bytes, as OutgoingPacket.writeString
     * puts them.
     */
    public final String readString() {
        // The mask reads the length as 0 to 65535 rather than as a negative short.
        byte[] bytes = new byte[this.buffer.getShort() & 0xFFFF];
        this.buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public final byte readByte() {
        return this.buffer.get();
    }

    public final byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        this.buffer.get(bytes);
        return bytes;
    }

    public final int readUnsignedByte() {
        return this.buffer.get() & 0xFF;
    }

    /** A block of bytes after its length as a var-int. */
    public final byte[] readPayload() {
        return this.readBytes(this.readVarInt());
    }
}
