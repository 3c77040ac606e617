/*
 * Maps Integer keys to Rgb555Palette values through references that carry their key; the class
 * registers itself with ClassRegistry when it loads.
 */
package app.ui;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;

/**
 * Holds cached instances.
 */
public final class ReferenceCache extends ReferenceStore {
    static {
        ClassRegistry.register(ReferenceCache.class);
    }

    @Override
    public final synchronized void expungeStaleEntries() {
        KeyedWeakReference reference;
        // Each queued reference names its key, so its entry is dropped without scanning the map.
        while((reference = (KeyedWeakReference)staleReferences.poll()) != null) {
            entries.remove(reference.key);
        }
    }

    @Override
    public final Reference createReference(Integer key, Rgb555Palette value, ReferenceQueue queue) {
        return new KeyedWeakReference(key, value, queue);
    }
}
