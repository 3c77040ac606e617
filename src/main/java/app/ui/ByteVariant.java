/*
 * Holds a code, a variant byte and a short, none of which changes after construction; getKind is
 * always 2 and getMode returns the code, while variant and value are read from the fields.
 */
package app.ui;

/**
 * An outcome part of kind 2: a code with one byte and one short value.
 */
public final class ByteVariant extends Variant {
    public final byte code;
    public final byte variant;
    public final short value;

    public ByteVariant(byte code, byte variant, short value) {
        this.code = code;
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final byte getKind() {
        return 2;
    }

    @Override
    public final byte getMode() {
        return this.code;
    }
}
