package app.ui;

/**
 * An outcome part of kind 1: a code and the values that go with it.
 */
public final class ByteShortPayload extends Component {
    public final byte code;
    public final short[] values;

    public ByteShortPayload(byte code, short[] values) {
        this.code = code;
        this.values = values;
    }

    @Override
    public final byte getKind() {
        return 1;
    }

    @Override
    public final byte getMode() {
        return this.code;
    }
}
