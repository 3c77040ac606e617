/*
 * A HashMap of theme parameters read through a lookup that checks the value's type.
 */
package app.ui;

import java.util.HashMap;

/**
 * Theme parameters by name.
 */
public final class SettingsTable implements Settings {
    public final HashMap<String, Object> values = new HashMap<>();

    /**
     * The value of the parameter when it has the type asked for, else the fallback.
     */
    public Object lookup(final String key, final boolean required, final Class<?> type, final Object fallback) {
        Object value = this.values.get(key);
        // isInstance is false for null, so a missing key gives the fallback. So does a value of
        // another type, such as an Integer asked for as a String.
        if (type.isInstance(value)) {
            return value;
        }
        return fallback;
    }
}
