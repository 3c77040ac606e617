/*
 * Outgoing message with type code 131 whose body is the name string, written with
 * OutgoingPacket.writeString; the session argument is not used.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NameTag extends Message {

    public final String name;

    public NameTag(String name) {
        super(131);
        this.name = name;
    }

    @Override
    public final void write(CompressedConnection session, ByteBuffer byteBuffer) {
        OutgoingPacket.writeString(this.name, byteBuffer);
    }
}
