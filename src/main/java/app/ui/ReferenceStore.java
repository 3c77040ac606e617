/*
 * Caches palettes behind references the subclass creates, so the collector can reclaim them; both
 * accessors are synchronized and first let the subclass purge entries whose references the
 * collector cleared and queued on staleReferences.
 */
package app.ui;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;

/**
 * A cache of palettes by key whose values the collector may clear; cleared entries are dropped
 * from the map on the next access.
 */
public abstract class ReferenceStore {
    public final ReferenceQueue staleReferences = new ReferenceQueue();
    public final HashMap<Object, Reference> entries = new HashMap<>();

    public abstract void expungeStaleEntries();

    public abstract Reference createReference(Integer key, Rgb555Palette value, ReferenceQueue queue);

    public synchronized Rgb555Palette get(Integer key) {
        this.expungeStaleEntries();
        Reference reference = this.entries.get(key);
        // Null means either no entry or one the collector has cleared.
        return reference == null ? null : (Rgb555Palette) reference.get();
    }

    public synchronized void put(Integer key, Rgb555Palette value) {
        this.expungeStaleEntries();
        this.entries.put(key, this.createReference(key, value, this.staleReferences));
    }
}
