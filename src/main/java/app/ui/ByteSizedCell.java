/*
 * Wraps a byte value and hands the base class a fixed tag of 32 along with it.
 */
package app.ui;

public final class ByteSizedCell extends AbstractByteValue {
    public ByteSizedCell(byte sizedValue) {
        super((byte) 32, sizedValue);
    }
}
