package app.ui;

import java.util.HashMap;

/**
 * Reads typed values out of a parsed config tree: registered {@link ResultHandler}s by type,
 * then strings, numbers, booleans and enums from the node's text; class names resolve through
 * {@link #classRegistry}.
 */
public final class ReadContext {
    public final HashMap<String, Class> classRegistry = new HashMap<>();
    public final HashMap<Class, ResultHandler> handlers = new HashMap<>();

    public Object readValue(Class type, Class elementType, ConfigNode node) {
        if (node == null || node.type == ValueType.nullValue) {
            return null;
        }
        ResultHandler handler = this.handlers.get(type);
        if (handler != null) {
            return handler.read(this, node);
        }
        String text = node.asString();
        if (type == String.class || type == Object.class) {
            return text;
        }
        if (type == float.class || type == Float.class) {
            return Float.parseFloat(text);
        }
        if (type == int.class || type == Integer.class) {
            return (int) Double.parseDouble(text);
        }
        if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(text);
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.parseBoolean(text);
        }
        if (type.isEnum()) {
            return Enum.valueOf(type, text);
        }
        throw new IllegalArgumentException("No reader for " + type.getName());
    }
}
