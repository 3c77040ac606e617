/*
 * Parses a string into a float and clamps it to optional bounds that are also given as strings,
 * and the shared INSTANCE serves callers of the FieldResolver interface; any failure is rethrown
 * as GameRuntimeException.
 */
package app.ui;

import java.lang.reflect.Field;

public final class ClampedFloatParser implements FieldResolver {

    public static final ClampedFloatParser INSTANCE = new ClampedFloatParser();

    @Override
    public final Object resolveField(String value, Field field, String minField, String maxField) {
        try {
            float result = Float.parseFloat(value);
            // An empty bound string means no limit on that side. With min "0" and max "10", input
            // "12.5" becomes 10.0. If min exceeds max, the max is applied last and wins.
            if (!minField.isEmpty()) {
                result = Math.max(Float.parseFloat(minField), result);
            }
            if (!maxField.isEmpty()) {
                result = Math.min(Float.parseFloat(maxField), result);
            }
            return result;
        } catch (Exception exception) {
            throw new GameRuntimeException(exception);
        }
    }
}
