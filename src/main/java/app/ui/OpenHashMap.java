/*
 * Maps non-null keys to values in two parallel arrays, placing each key by a multiply-shift hash
 * and probing linearly to the next free slot. findIndex is the single lookup that put, get, remove
 * and containsKey build on; it returns either the hit or an encoded insertion slot. put doubles
 * the table once size reaches threshold. remove pulls later entries back into the gap, so the rule
 * that a search stops at the first empty slot stays valid. Iteration views are cached in pairs and
 * handed out alternately.
 */
package app.ui;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Open-addressed hash map with linear probing.
 * Implements {@link Iterable} to provide key iteration by default.
 */
public class OpenHashMap implements Iterable {

    /** Sentinel for a key missing from the other map in {@link #equals(Object)}. */
    public static final Object NULL_VALUE = new Object();

    /**
     * Fraction of slots that may fill before growth; the constructor requires it to lie strictly
     * between 0 and 1.
     */
    public float loadFactor;

    /** Parallel key storage array. Null entries represent empty slots. */
    public Object[] keys;
    /** Parallel value storage array. */
    public Object[] values;

    /**
     * mask is capacity minus one and wraps probe indexes with &. shift is the number of leading
     * zeros of mask as a 64-bit long, so keeping the top bits of the 64-bit hash product gives an
     * index from 0 to mask. Example: capacity 64 gives mask 63 and shift 58, which keeps 6 bits.
     */
    public int mask;
    public int shift;
    /**
     * Size at which put grows the table, computed as capacity times loadFactor; for example 64 *
     * 0.8 gives 51.
     */
    public int threshold;

    public int size;
    /**
     * Two instances of each view kind are created together on first request and then reused.
     */
    public transient KeyIterator viewOne;
    public transient KeyIterator viewTwo;
    public transient ValueView keyView;
    public transient ValueView valueView;
    public transient AbstractIterator pairView;
    public transient AbstractIterator pairViewAlt;

    public OpenHashMap() {
        this(51, 0.8f);
    }

    public OpenHashMap(int initialCapacity) {
        this(initialCapacity, 0.8f);
    }

    /**
     * @param initialCapacity capacity to ensure before the first automatic rehash is required.
     * @param loadFactor      hash table load factor in {@code (0, 1)}.
     */
    public OpenHashMap(int initialCapacity, float loadFactor) {
        if (loadFactor <= 0.0f || loadFactor >= 1.0f) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        int requiredCapacity = HashUtil.tableSize(initialCapacity, loadFactor);
        this.threshold = (int) ((float) requiredCapacity * loadFactor);
        this.mask = requiredCapacity - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);
        this.keys = new Object[requiredCapacity];
        this.values = new Object[requiredCapacity];
    }

    /** Creates a copy of {@code other} with the same slot layout. */
    public OpenHashMap(OpenHashMap other) {
        // The capacity requested is other's slot count times its load factor, which is the size at
        // which other would grow.
        this((int) ((float) other.keys.length * other.loadFactor), other.loadFactor);
        System.arraycopy(other.keys, 0, this.keys, 0, other.keys.length);
        System.arraycopy(other.values, 0, this.values, 0, other.values.length);
        this.size = other.size;
    }

    /*
     * Multiply-shift hash with linear probing.
     * Returns the existing index when found, or -(insertionSlot + 1) when absent.
     */
    public final int findIndex(Object key) {
        if (key == null) {
            throw new IllegalArgumentException("key cannot be null.");
        }
        final Object[] k = keys;
        // The hash code is multiplied by a 64-bit constant and only the top bits are kept; the
        // search then steps forward one slot at a time, wrapping through mask.
        int i = (int) ((key.hashCode() * -7046029254386353131L) >>> this.shift);
        Object probe;
        // The loop relies on at least one empty slot, which put keeps by growing at threshold.
        while ((probe = k[i]) != null) {
            if (probe.equals(key)) {
                return i;
            }
            i = (i + 1) & this.mask;
        }
        // An absent key returns -(slot + 1), so slot 0 encodes as -1 and stays distinct from a hit
        // at 0; for example slot 5 gives -6.
        return -(i + 1);
    }

    /**
     * Associates {@code key} with {@code value}. Passing {@code null} as the key is
     * unsupported and will throw {@link IllegalArgumentException}.
     */
    public Object put(Object key, Object value) {
        final int found = this.findIndex(key);
        if (found >= 0) {
            Object[] v = values;
            Object prev = v[found];
            v[found] = value;
            return prev;
        }
        // Decodes the insertion slot, so -6 becomes 5.
        final int slot = -(found + 1);
        keys[slot] = key;
        values[slot] = value;
        int s = ++size;
        // Growth runs after the insert once size reaches threshold: with capacity 64 and threshold
        // 51, the 51st new key doubles the table to 128.
        if (s >= this.threshold) {
            rehash(keys.length << 1);
        }
        return null;
    }

    /** Returns the value associated with {@code key}, or {@code null} if absent. */
    public final Object get(Object key) {
        final int n = this.findIndex(key);
        if (n < 0) {
            return null;
        }
        return values[n];
    }

    /** Removes the mapping for {@code key}, returning the previous value or {@code null}. */
    public Object remove(Object key) {
        // After removal, each later entry in the same run moves back into the gap when its home
        // slot does not lie between the gap and its current position. That way a lookup starting
        // at its home slot still reaches it before an empty slot.
        int startIndex = this.findIndex(key);
        if (startIndex < 0) {
            return null;
        }
        final Object[] k = keys;
        final Object[] v = this.values;
        Object val = v[startIndex];
        int m = this.mask;
        int pos = (startIndex + 1) & m;
        Object item;
        while ((item = k[pos]) != null) {
            int natural = (int) ((item.hashCode() * -7046029254386353131L) >>> this.shift);
            // Distances are taken modulo capacity through mask, so runs that wrap past the end
            // compare correctly. Example with capacity 8: with the gap at 2 and an entry at 3
            // whose home is 1, the distances are 2 and 1, so the entry moves to 2 and slot 3
            // becomes the new gap.
            int shiftDistCurrent = (pos - natural) & m;
            int shiftDistTarget = (startIndex - natural) & m;
            if (shiftDistCurrent > shiftDistTarget) {
                k[startIndex] = item;
                v[startIndex] = v[pos];
                startIndex = pos;
            }
            pos = (pos + 1) & m;
        }
        // The gap left at the end of the run is emptied.
        k[startIndex] = null;
        v[startIndex] = null;
        size--;
        return val;
    }

    /** Returns {@code true} if the specified key is present in the map. */
    public final boolean containsKey(Object key) {
        return this.findIndex(key) >= 0;
    }

    /*
     * Re-distributes all occupied slots into a freshly allocated array of
     * the specified capacity. Slots are re-probed using the multiply-shift hash.
     */
    public final void rehash(int newCap) {
        // mask and shift address the new array only if newCap is a power of two; put passes double
        // the current length.
        int oldLength = this.keys.length;
        this.threshold = (int) ((float) newCap * this.loadFactor);
        this.mask = newCap - 1;
        this.shift = Long.numberOfLeadingZeros(this.mask);

        Object[] oldKeys = this.keys;
        Object[] oldValues = this.values;
        this.keys = new Object[newCap];
        this.values = new Object[newCap];

        // An empty map skips the scan, but the arrays are still replaced at the new size.
        if (this.size > 0) {
            for (int i = 0; i < oldLength; i++) {
                Object k;
                if ((k = oldKeys[i]) != null) {
                    Object v = oldValues[i];
                    Object[] newK = this.keys;
                    int pos = (int) ((k.hashCode() * -7046029254386353131L) >>> this.shift);
                    while (true) {
                        // Keys are placed without equals checks, since the old table already holds
                        // each key only once.
                        if (newK[pos] == null) {
                            newK[pos] = k;
                            this.values[pos] = v;
                            break;
                        }
                        pos = (pos + 1) & this.mask;
                    }
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Key hashes and non-null value hashes are summed, seeded with size, so the result does
        // not depend on slot order and equal maps of different capacity hash alike.
        int h = size;
        final Object[] k = keys;
        final Object[] v = values;
        for (int i = 0, len = k.length; i < len; i++) {
            Object key;
            if ((key = k[i]) == null) {
                continue;
            }
            h = h + key.hashCode();
            Object val;
            if ((val = v[i]) != null) {
                h = h + val.hashCode();
            }
        }
        return h;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof OpenHashMap)) {
            return false;
        }
        OpenHashMap that = (OpenHashMap) other;
        if (that.size != this.size) {
            return false;
        }

        final Object[] k = keys;
        final Object[] v = values;
        for (int i = 0, len = k.length; i < len; i++) {
            Object key;
            if ((key = k[i]) == null) {
                continue;
            }
            final Object thisValue;
            // A null value matches only if the other map holds the key with a null value; a
            // missing key yields NULL_VALUE, which is not null, so equals fails.
            if ((thisValue = v[i]) == null) {
                Object thatValue;
                Object idxValue;
                final int idx;
                if ((idx = that.findIndex(key)) >= 0) {
                    idxValue = that.values[idx];
                } else {
                    idxValue = NULL_VALUE;
                }
                thatValue = idxValue;
                if (thatValue != null) {
                    return false;
                }
            } else {
                // A missing key gives null from that.get, which never equals a non-null value.
                if (!thisValue.equals(that.get(key))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final String toString() {
        return buildString();
    }

    /*
     * Views are created lazily on first request; two instances of each kind
     * are handed out alternately.
     */
    public KeyIterator iterateKeys() {
        KeyIterator iter = keyIterator();
        return iter;
    }

    /**
     * If the first view is free, it is reset and returned and the second is marked free; otherwise
     * the second is reset and returned and the first is freed. So a third nested request resets a
     * view handed out earlier.
     */
    public KeyIterator keyIterator() {
        if (viewOne == null) {
            viewOne = new KeyIterator(this);
            viewTwo = new KeyIterator(this);
        }
        KeyIterator target;
        if (!(target = viewOne).inUse) {
            viewOne.reset();
            target = viewOne;
            target.inUse = true;
            viewTwo.inUse = false;
            return target;
        }
        viewTwo.reset();
        target = viewTwo;
        target.inUse = true;
        viewOne.inUse = false;
        return target;
    }

    /**
     * Uses the same alternating scheme as keyIterator over ValueView; the field keyView holds the
     * first instance.
     */
    public ValueView valueIterator() {
        if (keyView == null) {
            keyView = new ValueView(this);
            valueView = new ValueView(this);
        }
        ValueView target;
        if (!(target = keyView).inUse) {
            keyView.reset();
            target = keyView;
            target.inUse = true;
            valueView.inUse = false;
            return target;
        }
        valueView.reset();
        target = valueView;
        target.inUse = true;
        keyView.inUse = false;
        return target;
    }

    /**
     * Uses the same alternating scheme as keyIterator, over the pair views.
     */
    public AbstractIterator pairIterator() {
        if (pairView == null) {
            pairView = new AbstractIterator(this);
            pairViewAlt = new AbstractIterator(this);
        }
        AbstractIterator target;
        if (!(target = pairView).inUse) {
            pairView.reset();
            target = pairView;
            target.inUse = true;
            pairViewAlt.inUse = false;
            return target;
        }
        pairViewAlt.reset();
        target = pairViewAlt;
        target.inUse = true;
        pairView.inUse = false;
        return target;
    }

    /** Implements {@link Iterable} with the key iterator. */
    @Override
    public Iterator iterator() {
        // A for-each over the map goes through iterateKeys and so uses one of the two shared key
        // views.
        return iterateKeys();
    }

    public void clear() {
        if (size == 0) {
            return;
        }
        // Arrays.fill keeps the current capacity, so the table never shrinks here.
        this.size = 0;
        Arrays.fill(this.keys, null);
        Arrays.fill(this.values, null);
    }

    /*
     * Returns a human-readable representation of the map entries in the form {key=value, ...}.
     * Self-references are rendered as (this).
     */
    public String buildString() {
        // The first loop scans down from the last slot, writes the first entry it finds without a
        // separator and stops; the second loop continues from that index and puts ", " before each
        // entry, so output follows reverse slot order.
        if (size == 0) {
            return "{}";
        }
        StringBuilder buffer = new StringBuilder(32);
        buffer.append('{');
        final Object[] k = this.keys;
        final Object[] v = this.values;
        int i = k.length;

        Object currentKey;
        while (i-- > 0) {
            Object currentKey2;
            if ((currentKey2 = k[i]) == null) {
                continue;
            }
            // A key or value that is the map itself prints as (this); appending it directly would
            // call toString on this map again without end.
            if (currentKey2 == this) {
                currentKey2 = "(this)";
            }
            buffer.append(currentKey2);
            buffer.append('=');
            Object val = v[i];
            Object currentVal = val;
            if (val == this) {
                currentVal = "(this)";
            }
            buffer.append(currentVal);
            break;
        }

        while (i-- > 0) {
            if ((currentKey = k[i]) == null) {
                continue;
            }
            buffer.append(", ");
            if (currentKey == this) {
                currentKey = "(this)";
            }
            buffer.append(currentKey);
            buffer.append('=');
            Object val = v[i];
            Object currentVal = val;
            if (val == this) {
                currentVal = "(this)";
            }
            buffer.append(currentVal);
        }
        buffer.append('}');
        return buffer.toString();
    }

}
