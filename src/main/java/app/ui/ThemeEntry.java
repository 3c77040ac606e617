/*
 * Reads typed values from a name-to-object table. An absent value, or one of the wrong kind, gives
 * the fallback, the default font or null. Strings are parsed into numbers, booleans and enum
 * constants.
 */
package app.ui;

/**
 * One entry of the theme, as a widget reads it: named parameters, fonts among them.
 */
public final class ThemeEntry implements ThemeInfo {
    public final SettingsTable parameters = new SettingsTable();

    /** The font of the parameter, or the default font when the theme names none. */
    public Font lookupFont(final String name) {
        Object font = this.parameters.values.get(name);
        // An absent name gives null, which is not a Font, so the default font is used.
        return font instanceof Font ? (Font) font : TextRenderer.getDefault();
    }

    /** The parameter as a number, or the fallback when the theme names none. */
    public int readInt(final int fallback, final String name) {
        Object value = this.parameters.values.get(name);
        if (value instanceof Number) {
            // Numbers are truncated, so 3.9 reads as 3.
            return ((Number) value).intValue();
        }
        // Strings are trimmed first, so " 12 " reads as 12. A string that is not an integer throws
        // NumberFormatException instead of giving the fallback.
        return value instanceof String ? Integer.parseInt(((String) value).trim()) : fallback;
    }

    /** The constant of the enum that the parameter names, ignoring case, or the fallback. */
    public Object parseEnum(final String name, final boolean required, final Class<? extends Enum> type, final Object fallback) {
        Object value = this.parameters.values.get(name);
        if (value instanceof String) {
            for (Enum constant : type.getEnumConstants()) {
                // Case is ignored, so "center" matches CENTER, and the first matching constant
                // wins.
                if (constant.name().equalsIgnoreCase((String) value)) {
                    return constant;
                }
            }
        }
        return fallback;
    }

    /** The drawable that the parameter names, or null when the theme names none. */
    public ViewportSurface findSurface(final String name) {
        Object value = this.parameters.values.get(name);
        return value instanceof ViewportSurface ? (ViewportSurface) value : null;
    }

    /** The parameter when it is of the type, else the fallback. */
    public Object getProperty(final String name, final boolean required, final Class<?> type, final Object fallback) {
        Object value = this.parameters.values.get(name);
        // isInstance is false for null, so an absent name gives the fallback.
        return type.isInstance(value) ? value : fallback;
    }

    /** The parameter as a boolean, or the fallback when the theme names none. */
    public boolean getAttrBool(final String name, final boolean fallback) {
        Object value = this.parameters.values.get(name);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // Any string other than "true", in any case, reads as false rather than as the fallback,
        // so "yes" gives false.
        return value instanceof String ? Boolean.parseBoolean(((String) value).trim()) : fallback;
    }
}
