/*
 * Keeps a two-level map from class to name to object. register fills it, get and getNamed read it,
 * and bindResource parses a JSON skin file into a ConfigNode tree and hands it to
 * ClassEntryReader, whose name lookups go back through getNamed.
 */
package app.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import java.util.HashMap;

/**
 * Named resources by type (styles, colors, drawables), registered by hand or read from a skin
 * file whose top-level entries name classes; the atlas it was made with stays beside it.
 */
public final class ConfigSink {
    public final TextureStore atlas;
    public final HashMap<Class, HashMap<String, Object>> resources = new HashMap<>();

    public ConfigSink(TextureStore atlas) {
        this.atlas = atlas;
    }

    public void register(Class type, Object value, String name) {
        // Registering the same type and name again replaces the earlier object.
        this.resources.computeIfAbsent(type, k -> new HashMap<>()).put(name, value);
    }

    public <T> T get(Class<T> type) {
        return this.getNamed(type, "default");
    }

    public <T> T get(Class<T> type, String name) {
        return this.getNamed(type, name);
    }

    public <T> T getNamed(Class<T> type, String name) {
        HashMap<String, Object> named = this.resources.get(type);
        Object value = named == null ? null : named.get(name);
        // A missing type, a missing name and a stored null all throw. The cast is unchecked, so a
        // wrong stored class fails at the caller's assignment.
        if (value == null) {
            throw new IllegalArgumentException("No " + type.getName() + " registered with name: " + name);
        }
        return (T) value;
    }

    /** Reads the skin file's class entries and registers each named object. */
    public void bindResource(FileHandle file) {
        ReadContext ctx = new ReadContext();
        // Colour entries go to ColorDeserializer, and named lets the reader resolve references to
        // objects registered earlier.
        ctx.handlers.put(Color.class, new ColorDeserializer(this));
        ctx.named = this::getNamed;
        new ClassEntryReader(this, this).read(ctx, toNode(new JsonReader().parse(file)));
    }

    static ConfigNode toNode(JsonValue json) {
        ConfigNode node = new ConfigNode();
        node.name = json.name;
        // ValueType needs a constant for every JsonValue type name, or valueOf throws.
        node.type = ValueType.valueOf(json.type().name());
        node.value = json.isValue() ? json.asString() : null;
        ConfigNode previous = null;
        for (JsonValue child = json.child; child != null; child = child.next) {
            ConfigNode converted = toNode(child);
            // Siblings are linked both ways, firstChild keeps the first, and size ends as the
            // child count.
            converted.previous = previous;
            if (previous == null) {
                node.firstChild = converted;
            } else {
                previous.next = converted;
            }
            previous = converted;
            node.size++;
        }
        return node;
    }
}
