/*
 * Decodes one network message whose first byte selects a packet kind, then fills only the public
 * fields that kind carries. The byte is matched against the codes from EnumSupport.ordinals(9)
 * through PacketCodec.kindOf, and the switch then branches on the kind of the chosen code. Counts
 * in kind 8 are checked by readCount, and handle passes the filled object to the game state's
 * onEvent.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class ChunkDataPacket extends NetworkTask {

    public int type;
    public String name;
    public String text;
    public int extra;

    public int value;
    public byte mode;
    public short width;
    public short height;
    public short depth;

    public byte layer;
    public boolean visible;
    public boolean enabled;
    public int duration;
    public byte tintR, tintG, tintB;
    public byte[] keys, values;
    public ItemDef[] items;

    public ChunkDataPacket(CompressedConnection conn, ByteBuffer buf) {
        super(conn, buf);
    }

    @Override
    public final void read() {

        // The opcode byte is consumed before any field, so each case below starts reading at its
        // own payload.
        final byte opcode = buffer.get();

        int[] array = EnumSupport.ordinals(9);
        int length = array.length;
        // falls back to the first code when the opcode is unknown
        int c = 1;
        for (int i = 0; i < length; ++i) {
            if (PacketCodec.kindOf(array[i]) == opcode) {
                c = array[i];
                break;
            }
        }

        type = c;
        // The switch uses the kind of the chosen code, not the raw byte, so the fallback code 1
        // takes whatever kind kindOf maps it to.
        switch (PacketCodec.kindOf(type)) {
            case 4: {
                // Kind 4 layout: a mode byte, three shorts, a layer byte, one skipped byte and an
                // int duration, then two varint flags, three tint bytes and the key/value pairs.
                mode = buffer.get();
                width = buffer.getShort();
                height = buffer.getShort();
                depth = buffer.getShort();
                layer = buffer.get();
                buffer.get(); // skipped byte
                duration = buffer.getInt();

                // Both flags are varints, and only the exact value 1 reads as true; 0, 2 or any
                // other value gives false.
                enabled = (readVarInt()) == 1;
                visible = (readVarInt()) == 1;

                tintR = buffer.get();
                tintG = buffer.get();
                tintB = buffer.get();

                // The pair count is one signed byte, and the pairs are read interleaved: one key
                // byte, then one value byte, per pair.
                int len = buffer.get();
                keys = new byte[len];
                values = new byte[len];

                for (int i2 = 0; i2 < len; i2++) {
                    keys[i2] = buffer.get();
                    values[i2] = buffer.get();
                }
            }
            break;
            case 2:

                value = buffer.getInt();

                break;
            // There is no break here. Kind 7 reads one string into text and then runs case 1,
            // whose second readString replaces it, so its layout is the case 1 layout after one
            // extra leading string.
            case 7:
                text = readString();
            case 1:

                value = buffer.getInt();
                name = readString();
                text = readString();
                extra = buffer.getInt();
                break;

            case 8:
                // Each item is a name string, a count, then that many name and kind-index pairs. A
                // kind index outside ValueType throws.
                int icos = readCount();

                // readCount has already rejected any count above the remaining bytes, so this
                // array size is bounded by the buffer.
                items = new ItemDef[icos];
                for (int i2 = 0; i2 < icos; i2++) {

                    String ico = readString();

                    final int key = readCount();

                    String[] keys2 = new String[(key)];
                    ValueType[] values2 = new ValueType[(key)];

                    for (int i3 = 0; i3 < key; i3++) {

                        keys2[i3] = readString();

                        ValueType[] kinds = ValueType.values();
                        int kindIndex = readVarInt();
                        if (kindIndex < 0 || kindIndex >= kinds.length) {
                            throw new IllegalStateException("Invalid property kind: " + kindIndex);
                        }
                        values2[i3] = kinds[kindIndex];
                    }

                    items[i2] = new ItemDef(ico, keys2, values2);
                }
                break;
            // Kind 5 repeats the kind 4 size, layer, skip and duration layout but has no leading
            // mode byte, and it stops after the three tint bytes.
            case 5: {

                width = buffer.getShort();
                height = buffer.getShort();
                depth = buffer.getShort();
                layer = buffer.get();
                buffer.get(); // skipped byte
                duration = buffer.getInt();

                tintR = buffer.get();
                tintG = buffer.get();
                tintB = buffer.get();

            }

            break;
            // Unmatched kinds read nothing after the opcode, so every field keeps its default.
            default:
                break;
        }
    }

    /**
     * Reads a varint element count and returns it only when it is non-negative and not above the
     * remaining bytes; kind 8 uses it for both the item count and each property count.
     */
    private int readCount() {
        int count = readVarInt();
        // every counted entry occupies at least one byte of the remaining body
        if (count < 0 || count > buffer.remaining()) {
            throw new IllegalStateException("Invalid element count: " + count);
        }
        return count;
    }

    @Override
    public final void handle() {
        // The decoded packet object itself is handed to the game state.
        getGameState().onEvent(this);
    }
}
