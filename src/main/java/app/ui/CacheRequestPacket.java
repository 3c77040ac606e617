/*
 * Passes 12 to Message and writes three bytes in field order: shop id, kind, key. All three fields
 * are final, so a packet is fixed once built.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Asks for a shop's data of one battle kind and key, when the session holds none that is fresh.
 */
public final class CacheRequestPacket extends Message {
    public final byte shopId;
    public final byte kind;
    public final byte key;

    public CacheRequestPacket(byte shopId, byte kind, byte key) {
        super(12);
        this.shopId = shopId;
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final void write(CompressedConnection connection, ByteBuffer buffer) {
        buffer.put(this.shopId);
        buffer.put(this.kind);
        buffer.put(this.key);
    }
}
