/*
 * Merges every entry of another copier's open hash map into this one, overwriting the values of
 * keys already present.
 */
package app.ui;

public final class ObjectCopier extends Object {
    public OpenHashMap map;

    public ObjectCopier() {
        this.map = new OpenHashMap();
    }

    public final void copyFrom(ObjectCopier other) {
        OpenHashMap target = this.map;
        OpenHashMap source = other.map;
        int sourceSize = source.size;
        // Grows the table once for the combined size so the puts below need not rehash repeatedly;
        // duplicate keys only make this an overestimate.
        int needed = HashUtil.tableSize(target.size + sourceSize, target.loadFactor);
        if (target.keys.length < needed) {
            target.rehash(needed);
        }

        Object[] keys = source.keys;
        Object[] values = source.values;

        for (int index = 0; index < keys.length; ++index) {
            Object key;
            if ((key = keys[index]) != null) {
                target.put(key, values[index]);
            }
        }

    }
}
