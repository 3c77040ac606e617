/*
 * Turns a config node into a value of a requested type by trying, in a fixed order, a registered
 * handler, the built-in scalar types, enums, reflection on object nodes and then the
 * named-resource function. Nested object fields recurse through readValue with each field's
 * declared type, so one call reads a whole tree.
 */
package app.ui;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.function.BiFunction;

/**
 * Reads typed values out of a parsed config tree: registered {@link ResultHandler}s by type,
 * then strings, numbers, booleans and enums from the node's text; class names resolve through
 * {@link #classRegistry}. An object node fills the fields of a new instance by name; any other
 * string names a resource that {@link #named} returns.
 */
public final class ReadContext {
    public final HashMap<String, Class> classRegistry = new HashMap<>();
    public final HashMap<Class, ResultHandler> handlers = new HashMap<>();
    public BiFunction<Class, String, Object> named;

    public Object readValue(Class type, Class elementType, ConfigNode node) {
        if (node == null || node.type == ValueType.nullValue) {
            return null;
        }
        // Handlers are checked before the built-in types, so registering one for String or int
        // overrides the parsing below.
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
            // Parsed as a double and truncated, so "3.7" gives 3 and "1e3" gives 1000; values
            // beyond the int range clamp to its limits.
            return (int) Double.parseDouble(text);
        }
        if (type == long.class || type == Long.class) {
            return (long) Double.parseDouble(text);
        }
        if (type == double.class || type == Double.class) {
            return Double.parseDouble(text);
        }
        if (type == boolean.class || type == Boolean.class) {
            // Anything but "true", in any letter case, reads as false.
            return Boolean.parseBoolean(text);
        }
        if (type.isEnum()) {
            // The text must match a constant's name exactly, or Enum.valueOf throws
            // IllegalArgumentException.
            return Enum.valueOf(type, text);
        }
        if (node.type == ValueType.object) {
            try {
                // The type needs a no-argument constructor, which may be private since it is made
                // accessible.
                Constructor constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                Object object = constructor.newInstance();
                for (ConfigNode child = node.firstChild; child != null; child = child.next) {
                    Field field = findField(type, child.name);
                    field.setAccessible(true);
                    // Each child names a field and is read with that field's type; an unknown name
                    // or an unreadable value aborts the whole object.
                    field.set(object, this.readValue(field.getType(), null, child));
                }
                return object;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot read " + type.getName() + ": " + e.getMessage(), e);
            }
        }
        if (node.type == ValueType.stringValue && this.named != null) {
            return this.named.apply(type, text);
        }
        throw new IllegalArgumentException("No reader for " + type.getName());
    }

    /**
     * Searches from the class itself up the superclass chain, so a field that shadows an inherited
     * one of the same name wins.
     */
    static Field findField(Class type, String name) throws NoSuchFieldException {
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
