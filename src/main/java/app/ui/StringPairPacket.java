/*
 * Outgoing message with type code 128 whose body is the key followed by the value, each written by
 * OutgoingPacket.writeString. The order of the two writes fixes their order in the buffer.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class StringPairPacket extends Message {
    public final String key;

    public final String value;

    public StringPairPacket(String key, String value) {
        super(128);
        this.key = key;
        this.value = value;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        OutgoingPacket.writeString(this.key, buffer);
        OutgoingPacket.writeString(this.value, buffer);
    }
}
