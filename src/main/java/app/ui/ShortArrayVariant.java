/*
 * Variant holding a mode byte and a short array, both returned exactly as given, with its kind
 * fixed at 1.
 */
package app.ui;

public final class ShortArrayVariant extends Variant {
    public final byte mode;

    public final short[] shorts;

    public ShortArrayVariant(byte mode, short[] shorts) {
        this.mode = mode;
        this.shorts = shorts;
    }

    @Override
    public final byte getMode() {
        return this.mode;
    }

    @Override public final short[] getShorts() {
        return this.shorts;
    }

    @Override public final byte getKind() {
        return 1;
    }
}
