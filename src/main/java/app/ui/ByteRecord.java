/*
 * Mutable pair holding a byte kind and its slot state.
 */
package app.ui;

public final class ByteRecord {
    public byte kind;
    public SlotState data;

    public ByteRecord(byte kind, SlotState data) {
        this.kind = kind;
        this.data = data;
    }
}
