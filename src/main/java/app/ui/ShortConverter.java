package app.ui;

import java.lang.reflect.Field;

/**
 * A {@link FieldResolver} that converts string representations to {@link Short} instances.
 */
public final class ShortConverter implements FieldResolver {
    public static final ShortConverter INSTANCE = new ShortConverter();

    /**
     * {@inheritDoc}
     * <p>
     * This implementation converts the string to a short and limits it to the minimum and maximum values provided.
     */
    @Override
    public Object resolveField(final String str, final Field field, final String low, final String high) {
        try {
            // Short.decode accepts decimal, 0x or # hex, and leading-0 octal.
            short _short = Short.decode(str);
            // An empty bound means no limit. Low is applied before high, so high wins if they
            // cross. For example, "500" with bounds "0" and "255" gives 255.
            if (!low.isEmpty()) _short = (short) Math.max(Short.decode(low), _short);
            if (!high.isEmpty()) _short = (short) Math.min(Short.decode(high), _short);
            return _short;
        } catch (Exception e) {
            // Any parse failure, including out-of-range text, is wrapped in GameRuntimeException.
            throw new GameRuntimeException(e);
        }
    }
}
