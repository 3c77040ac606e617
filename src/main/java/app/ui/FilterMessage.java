package app.ui;

import java.nio.ByteBuffer;

/**
 * The filter text of a FilterSink, with the kind of list it is for.
 */
public final class FilterMessage extends Message {
    public final byte kind;
    public final String text;

    public FilterMessage(final byte kind, final String text) {
        super(31);
        this.kind = kind;
        this.text = text.replace('\u0000', ' ');
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.kind);
        OutgoingPacket.writeString(this.text, buffer);
    }
}
