/*
 * Builds an ActionEffect from a ByteBuffer in two steps: the reader parses the buffer into an
 * intermediate value, then the mapper turns that value into the effect.
 */
package app.ui;

import java.nio.ByteBuffer;
import java.util.function.Function;

public final class Decoder {
    public Function mapper;
    public Function reader;
    public <V> Decoder(Function<V, ? extends ActionEffect> function, Function<ByteBuffer, V> function2) {
        this.mapper = function;
        this.reader = function2;
    }

    public final ActionEffect decode(ByteBuffer b) {
        Object base = reader.apply(b);
        ActionEffect effect = (ActionEffect) mapper.apply(base);
        return effect;
    }
}
