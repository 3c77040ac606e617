/*
 * Reads a four-byte header that follows the opcode: it skips one byte, keeps the version and
 * subtype bytes, then skips one more byte. The opcode-only constructor leaves both bytes at 0.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class PacketHeader {
    public byte opcode;

    public byte versionByte;
    public byte subType;

    public PacketHeader(byte opcode, ByteBuffer buf) {
        this.opcode = opcode;

        buf.get();
        this.versionByte = buf.get();
        this.subType = buf.get();
        buf.get();
    }

    public PacketHeader(byte opcode) { this.opcode = opcode; }
}
