package app.ui;

import java.util.HashSet;

/**
 * Helper delegating to the {@link ClassRegistry} for {@link EntryData}.
 */
public abstract class RegistryHelper {

    /**
     * Delivers the registry snapshot.
     *
     * @return Snapshot string of the registry
     */
    public static String getSnapshot() {
        // A static delegate that holds no state of its own.
        return ClassRegistry.snapshot();
    }

    /**
     * Passes {@link EntryData} and the given set to {@link ClassRegistry#register}.
     *
     * @param classes Classes to register
     */
    public static void registerClasses(final HashSet classes) {
        // Both helpers always pass EntryData.class as the key, so callers choose only the set of
        // classes.
        ClassRegistry.register(EntryData.class, classes);
    }

    /**
     * Passes {@link EntryData} and the given set to {@link ClassRegistry#unregister}.
     *
     * @param classes Classes to un-register
     */
    public static void unregisterClasses(final HashSet classes) {
        ClassRegistry.unregister(EntryData.class, classes);
    }
}
