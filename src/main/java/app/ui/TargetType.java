/*
 * Kinds of target, each with a one-byte code that MoveEntityPacket writes.
 */
package app.ui;

public enum TargetType {
    MONSTER(0), ITEM(1), OWN_LISTINGS(2);

    public static final TargetType[] VALUES;
    public final byte code;

    static {
        VALUES = values();
    }

    public final byte getCode() {
        return this.code;
    }

    private TargetType(int code) {
        // Narrowed to a byte, and codes 0 to 2 fit without change.
        this.code = (byte) code;
    }
}
