package app.ui;

/**
 * Slot container for a resource type.
 * Holds SlotHandles indexed by slot number.
 */
public final class ResourceSlots {

    public final InfoBlock config;
    public final IntMap slots = new IntMap();
    public boolean dirty;

    public ResourceSlots(InfoBlock config) {
        this.config = config;
    }

    public final String getName() {
        return this.config.title;
    }

    public final InfoBlock getConfig() {
        return this.config;
    }

    public final SlotHandle[] getAllHandles() {
        SlotHandle[] result = null;
        SlotHandle[] empty = new SlotHandle[0];

        // Every access to slots locks the map itself, so readers never see a half-updated map.
        synchronized (this.slots) {
            IntMapValues collector = new IntMapValues(this.slots);
            result = (SlotHandle[]) collector.toArray(empty);
        }

        return result;
    }

    public final SlotHandle getHandle(int index) {
        synchronized (this.slots) {
            return (SlotHandle) this.slots.get(index);
        }
    }

    public final boolean containsSlot(int index) {
        boolean found;
        synchronized (this.slots) {
            found = this.slots.containsKey(index);
        }
        return found;
    }

    /**
     * Returns the GuildPermission associated with a slot index.
     */
    public final GuildPermission getSlotKey(int index) {
        synchronized (this.slots) {
            // Returns null when the index has no handle.
            SlotHandle handle = (SlotHandle) this.slots.get(index);
            if (handle != null) {
                return handle.key;
            }
        }
        return null;
    }

    /**
     * Resolves a GuildPermission to display name.
     */
    public final String resolveName(GuildPermission key) {
        // tagIndex must be in range for config.tags. A non-empty tag wins; an empty one falls back
        // to the string table.
        String tag = this.config.tags[key.tagIndex];
        if (!tag.isEmpty()) {
            return tag;
        }
        return Strings4.getString(key.stringId);
    }

    /**
     * Checks whether the key of the slot at the given index matches the given mask.
     */
    public final boolean hasPermission(int index, short typeFilter) {
        // False for an empty slot, otherwise the mask test result.
        SlotHandle handle = getHandle(index);
        if (handle == null) {
            return false;
        }
        return config.matchesMask(handle.key, typeFilter);
    }

    /**
     * Returns whether the dirty flag was set, then clears it.
     */
    public final boolean consumeDirtyFlag() {
        // Returns true once per time the flag is set, then false until it is set again.
        if (this.dirty) {
            this.dirty = false;
            return true;
        }
        return false;
    }
}
