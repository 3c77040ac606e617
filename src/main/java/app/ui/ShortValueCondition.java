/*
 * Encodes one search condition whose type byte 16 is fixed through the parent constructor;
 * readFrom writes into the buffer, the type byte first and then the short.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Search condition 16 of a market query (PacketRegistry): one short, the species chosen.
 */
public final class ShortValueCondition extends ActionEffect {
    public final short value;

    public ShortValueCondition(short value) {
        super((byte) 16);
        this.value = value;
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        buffer.put(this.type);
        buffer.putShort(this.value);
    }
}
