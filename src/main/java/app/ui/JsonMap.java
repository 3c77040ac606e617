/*
 * Builds ordered JSON members through chained put calls; a repeated key replaces its value but
 * keeps its first position, as LinkedHashMap does.
 */
package app.ui;

import java.util.LinkedHashMap;

/**
 * A JSON object being built: its members in the order they were put, each value a string, number,
 * boolean, null or a nested JsonMap.
 */
public final class JsonMap {
    public final LinkedHashMap<String, Object> members = new LinkedHashMap<>();

    /** Takes the value first and the key second, and returns this map for chaining. */
    public final JsonMap put(Object value, String key) {
        // The arguments are swapped against the map: put(value, key) stores value under key.
        this.members.put(key, value);
        return this;
    }
}
