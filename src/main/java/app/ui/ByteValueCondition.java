/*
 * Fixes the condition code at 14 and keeps the given byte as the value.
 */
package app.ui;

/**
 * Search condition 14 of a market query (PacketRegistry): one option byte.
 */
public final class ByteValueCondition extends AbstractByteValue {
    public ByteValueCondition(byte value) {
        super((byte) 14, value);
    }
}
