/*
 * Keeps a static map from a class to a set, with every method synchronized on the class, so these
 * methods never interleave with one another.
 */
package app.ui;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The classes that have made themselves known, each with the classes registered under it.
 */
public final class ClassRegistry {
    public static final HashMap<Class, HashSet> registered = new HashMap<>();

    public static synchronized void register(Class key) {
        // An existing set is kept, so registering a key twice never empties it.
        registered.computeIfAbsent(key, k -> new HashSet());
    }

    public static synchronized void register(Class key, HashSet classes) {
        registered.computeIfAbsent(key, k -> new HashSet()).addAll(classes);
    }

    public static synchronized void unregister(Class key, HashSet classes) {
        // An unknown key is ignored, and a set emptied here stays in the map under its key.
        HashSet set = registered.get(key);
        if (set != null) {
            set.removeAll(classes);
        }
    }

    public static synchronized String snapshot() {
        return registered.toString();
    }
}
