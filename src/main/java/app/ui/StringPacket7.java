/*
 * Outgoing message of type 97 whose body is only the name, written with
 * OutgoingPacket.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPacket7 extends Message {
    public String name;

    public StringPacket7(String name) {
        super(97);
        this.name = name;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        OutgoingPacket.writeString(this.name, buffer);
    }
}
