/*
 * A type-0 market search condition that writes one type byte and then the item id as a short,
 * three bytes in all.
 */
package app.ui;

import java.nio.ByteBuffer;

/**
 * Search condition 0 of a market query (PacketRegistry): the id of the creature or item searched
 * for by name.
 */
public final class SearchItem extends ActionEffect {
    public final short itemId;

    public SearchItem(short itemId) {
        super((byte) 0);
        this.itemId = itemId;
    }

    @Override
    public final void readFrom(ByteBuffer buffer) {
        buffer.put(this.type);
        buffer.putShort(this.itemId);
    }
}
