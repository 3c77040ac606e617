/*
 * Fixes the condition code at 33 and keeps the given byte as the value.
 */
package app.ui;

/**
 * Search condition 33 of a market query (PacketRegistry): one option byte.
 */
public final class ByteOptionCondition extends AbstractByteValue {
    public ByteOptionCondition(byte value) {
        super((byte) 33, value);
    }
}
