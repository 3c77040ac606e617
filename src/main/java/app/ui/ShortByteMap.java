/*
 * Extends the short hash set with a byte array that runs parallel to its slots. allocate and
 * rehash keep values the same length as keys.
 */
package app.ui;

/**
 * Map from short keys to byte values, such as how many plots hold each seed. values runs parallel
 * to keys and states; an absent key reads as 0.
 */
public final class ShortByteMap extends ShortHashSet {

    public transient byte[] values;

    @Override
    public int allocate(final int size) {
        // The values array takes whatever capacity the parent settles on, not the size asked for.
        final int allocated = super.allocate(size);
        this.values = new byte[allocated];
        return allocated;
    }

    @Override
    public void rehash(final int newCapacity) {
        final short[] oldKeys = this.keys;
        final byte[] oldValues = this.values;
        final byte[] oldStates = this.states;
        this.keys = new short[newCapacity];
        this.values = new byte[newCapacity];
        this.states = new byte[newCapacity];
        // Only occupied slots are re-inserted. Each value is copied to the index that findOrInsert
        // gives its key in the new arrays.
        for (int i = oldKeys.length; i-- > 0;) {
            if (oldStates[i] == 1) {
                this.values[this.findOrInsert(oldKeys[i])] = oldValues[i];
            }
        }
    }

    public byte get(final short key) {
        final int index = this.indexOf(key);
        // An absent key reads as 0, the same as a key stored with 0.
        return index < 0 ? 0 : this.values[index];
    }
}
