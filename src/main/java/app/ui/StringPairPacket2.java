/*
 * Outgoing message built with code 96. It writes its name and then its value, each through
 * OutgoingPacket.writeString.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPairPacket2 extends Message {

    public String name;
    public String value;

    public StringPairPacket2(String name, String value) {
        super(96);
        this.name = name;
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection msg, ByteBuffer buffer) {
        OutgoingPacket.writeString(this.name, buffer);
        OutgoingPacket.writeString(this.value, buffer);
    }
}
