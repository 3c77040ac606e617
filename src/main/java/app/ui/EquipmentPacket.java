/*
 * Message with code 58 that writes one equipment item to a ByteBuffer: the item id as a short, the
 * template id as an int, one grade byte, then each attribute as a short with no count written
 * before them.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class EquipmentPacket extends Message {
    public final short itemId;

    public final Equipment itemData;

    public EquipmentPacket(short itemId,
            Equipment itemData) {
        super(58);
        this.itemId = itemId;
        this.itemData = itemData;
    }

    @Override
    public final void write(
            CompressedConnection connection,
            ByteBuffer buffer) {

        buffer.putShort(itemId);

        buffer.putInt(itemData.template.id);
        buffer.put(itemData.grade.code);
        short[] attributes = itemData.attributes;

        for (int i = 0; i < attributes.length; ++i) {

            buffer.putShort(attributes[i]);
        }
    }
}
