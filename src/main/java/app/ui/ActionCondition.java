/*
 * Fixes the condition number at 1 and stores the caller's option byte through AbstractByteValue.
 */
package app.ui;

/**
 * Search condition 1 of a market query (PacketRegistry): one option byte.
 */
public final class ActionCondition extends AbstractByteValue {
    public ActionCondition(byte value) {
        super((byte) 1, value);
    }
}
