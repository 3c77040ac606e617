package app.ui;

import java.lang.reflect.Field;

public final class LongRangeParser implements FieldResolver {
    public static final LongRangeParser INSTANCE;

    @Override
    public final Object resolveField(final String s, final Field field, final String s2, final String s3) {
        try {
            // Long.decode accepts decimal, 0x or # hex and leading-zero octal. Any parse failure,
            // or a null argument, becomes a GameRuntimeException.
            long n = Long.decode(s);
            // An empty bound string means no bound. The upper bound is applied last, so it wins
            // when the bounds cross.
            if (!s2.isEmpty()) {
                n = Math.max(Long.decode(s2), n);
            }
            if (!s3.isEmpty()) {
                n = Math.min(Long.decode(s3), n);
            }
            return n;
        }
        catch (Exception ex) {
            throw new GameRuntimeException(ex);
        }
    }

    static {
        INSTANCE = new LongRangeParser();
    }
}
