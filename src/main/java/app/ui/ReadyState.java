/*
 * Base for login-server packets: binds the packet to its connection at construction and adds
 * readers for world endpoints and addresses on top of BinaryReader's primitives.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * A packet from the login server, read on its GameConnection.
 */
public abstract class ReadyState extends BinaryReader {
    public ReadyState(ByteBuffer buffer, GameConnection connection, int id) {
        super(buffer, id);
        bindConnection(connection);
    }

    /**
     * An endpoint of a world: its IPv4 and IPv6 address strings, the port as an unsigned short
     * and the weight as an int.
     */
    public final EndpointRecord readHeaderPair() {
        String ipv4Address = readString();
        String ipv6Address = readString();
        // Masking makes the port unsigned: a stored short of -15536 reads as 50000.
        int port = this.buffer.getShort() & 0xFFFF;
        return new EndpointRecord(ipv4Address, ipv6Address, port, this.buffer.getInt());
    }

    /** An address as its byte count (4 for IPv4, 16 for IPv6), then its bytes. */
    public final ByteAddress readAddress() {
        // The count byte is read first, then exactly that many bytes.
        return new ByteAddress(readBytes(readUnsignedByte()));
    }
}
