/*
 * Keeps key-value pairs in two parallel arrays, with pair i at keys[i] and values[i] for every i
 * below size. Lookups, put and removal scan linearly, using equals or identity for a null key, so
 * their cost grows with size. The ordered flag decides whether removal shifts later pairs down or
 * moves the last pair into the gap. Iteration yields keys, and keys() and values() each alternate
 * between two reusable iterators instead of allocating new ones.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Iterator;

public final class OrderedMap implements Iterable {
    /**
     * Only the first size slots hold pairs; removeIndex and clear set vacated slots back to null.
     */
    public Object[] keys;
    public Object[] values;
    public int size;
    /**
     * When true, removal keeps insertion order; when false, removal does no shifting but reorders
     * the pairs.
     */
    public boolean ordered;
    public transient ArrayListIterator valueIterable;
    public transient ArrayListIterator keyIterable;
    /**
     * Created on the first values() call; having two lets one value iteration run inside another.
     */
    public transient MapValueIterator entryIterator;
    public transient MapValueIterator reusableEntryIterator;
    public transient ObjectArrayIterator keyIterator;
    public transient ObjectArrayIterator reusableKeyIterator;

    /**
     * Defaults to an ordered map with room for 16 pairs before it grows.
     */
    public OrderedMap() {
        this(true, 16);
    }

    public OrderedMap(int initialCapacity) {
        this(true, initialCapacity);
    }

    public OrderedMap(boolean ordered, int initialCapacity) {
        this.ordered = ordered;
        this.keys = new Object[initialCapacity];
        this.values = new Object[initialCapacity];
    }

    /**
     * The arrays get the given element types, and put keeps those types when it grows them.
     */
    @SuppressWarnings("unchecked")
    public OrderedMap(boolean ordered, int capacity, Class<?> keyType, Class<?> valueType) {
        this.ordered = ordered;
        this.keys = (Object[]) ArrayUtil2.newArray(keyType, capacity);
        this.values = (Object[]) ArrayUtil2.newArray(valueType, capacity);
    }

    /**
     * Unlike the no-argument constructor, this one makes an unordered map.
     */
    public OrderedMap(Class<?> keyType, Class<?> valueType) {
        this(false, 16, keyType, valueType);
    }

    /**
     * Copies exactly size pairs into arrays of the same element types, so the new capacity equals
     * the source's size and the next new key forces growth. An empty source gives zero-length
     * arrays, which put grows to 8.
     */
    @SuppressWarnings("SuspiciousSystemArraycopy")
    public OrderedMap(OrderedMap other) {
        this(
            other.ordered,
            other.size,
            other.keys.getClass().getComponentType(),
            other.values.getClass().getComponentType()
        );
        this.size = other.size;
        System.arraycopy(other.keys, 0, this.keys, 0, this.size);
        System.arraycopy(other.values, 0, this.values, 0, this.size);
    }

    public Object get(Object key) {
        return this.getOrDefault(key, null);
    }

    /**
     * Scans from the last pair down; since put never stores a key twice, the direction changes
     * only speed. Passing a sentinel default lets a caller tell an absent key from one stored with
     * null.
     */
    public Object getOrDefault(Object key, Object defaultValue) {
        Object[] keys = this.keys;
        int i = this.size - 1;
        if (key == null) {
            while (i >= 0) {
                if (keys[i] == key) {
                    return this.values[i];
                }

                --i;
            }
        } else {
            while (i >= 0) {
                if (key.equals(keys[i])) {
                    return this.values[i];
                }

                --i;
            }
        }

        return defaultValue;
    }

    public boolean containsKey(Object key) {
        Object[] keys = this.keys;
        // Same scan as getOrDefault, but it reports presence, so a key mapped to null still counts
        // as contained.
        int i = this.size - 1;
        if (key == null) {
            while (i >= 0) {
                if (keys[i--] == null) {
                    return true;
                }
            }
        } else {
            while (i >= 0) {
                if (key.equals(keys[i--])) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Throws IndexOutOfBoundsException when index is at or past size. With size 5 and index 1,
     * ordered mode copies slots 2 to 4 down to 1 to 3, while unordered mode moves slot 4 into slot
     * 1. In both modes slot 4 is then set to null.
     */
    public void removeIndex(int index) {
        if (index < this.size) {
            Object[] keys = this.keys;
            this.size -= 1;
            int i = this.size;
            if (this.ordered) {
                System.arraycopy(keys, index + 1, keys, index, i - index);
                System.arraycopy(this.values, index + 1, this.values, index, this.size - index);
            } else {
                keys[index] = keys[i];
                this.values[index] = this.values[i];
            }

            keys[i] = null;
            this.values[i] = null;
        } else {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
    }

    /**
     * Sets only the used slots to null and keeps the arrays' capacity.
     */
    public void clear() {
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        this.size = 0;
    }

    /**
     * Adds key hash times 31 plus value hash for each pair, so the sum ignores order. Two maps
     * with the same pairs in different orders therefore hash alike.
     */
    public int hashCode() {
        Object[] keys = this.keys;
        Object[] values = this.values;
        int h = 0;
        int n = this.size;

        for (int i = 0; i < n; ++i) {
            Object key = keys[i];
            Object value = values[i];
            if (key != null) {
                h += key.hashCode() * 31;
            }

            if (value != null) {
                h += value.hashCode();
            }
        }

        return h;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof OrderedMap)) {
            return false;
        } else {
            OrderedMap other = (OrderedMap) obj;
            // Equal sizes plus every pair of this being found in other is enough, because put
            // keeps keys unique in both maps.
            if (other.size != this.size) {
                return false;
            } else {
                Object[] keys = this.keys;
                Object[] values = this.values;
                int n = this.size;

                for (int i = 0; i < n; ++i) {
                    Object key = keys[i];
                    Object value = values[i];
                    // For a null value, the check fails unless other's lookup for the key yields
                    // null; OpenHashMap.NULL_VALUE is what that lookup returns when the key is
                    // absent.
                    if (value == null) {
                        if (other.getOrDefault(key, OpenHashMap.NULL_VALUE) != null) {
                            return false;
                        }
                    } else if (!value.equals(other.getOrDefault(key, null))) {
                        return false;
                    }
                }

                return true;
            }
        }
    }

    public String toString() {
        if (this.size == 0) {
            return "{}";
        } else {
            Object[] keys = this.keys;
            Object[] values = this.values;
            TextBuilder buffer = new TextBuilder(32);
            buffer.append('{');
            buffer.append(keys[0]);
            buffer.append('=');
            buffer.append(values[0]);

            for (int i = 1; i < this.size; ++i) {
                buffer.append(", ");
                buffer.append(keys[i]);
                buffer.append('=');
                buffer.append(values[i]);
            }

            buffer.append('}');
            return buffer.toString();
        }
    }

    @Override
    public Iterator iterator() {
        return this.keys();
    }

    public ObjectArrayIterator keys() {
        if (this.keyIterator == null) {
            this.keyIterator = new ObjectArrayIterator(this);
            this.reusableKeyIterator = new ObjectArrayIterator(this);
        }

        // Two iterators take turns. While the first is still iterating, the second is reset and
        // returned, so one loop over keys can nest inside another. Each call marks the instance it
        // does not return as idle, so a third nested call restarts the first.
        if (!this.keyIterator.iterating) {
            this.keyIterator.index = 0;
            this.keyIterator.iterating = true;
            this.reusableKeyIterator.iterating = false;
            return this.keyIterator;
        } else {
            this.reusableKeyIterator.index = 0;
            this.reusableKeyIterator.iterating = true;
            this.keyIterator.iterating = false;
            return this.reusableKeyIterator;
        }
    }

    /**
     * Hands out value iterators with the same two-instance scheme as keys().
     */
    public MapValueIterator values() {
        if (this.entryIterator == null) {
            this.entryIterator = new MapValueIterator(this);
            this.reusableEntryIterator = new MapValueIterator(this);
        }

        if (!this.entryIterator.iterating) {
            this.entryIterator.index = 0;
            this.entryIterator.iterating = true;
            this.reusableEntryIterator.iterating = false;
            return this.entryIterator;
        } else {
            this.reusableEntryIterator.index = 0;
            this.reusableEntryIterator.iterating = true;
            this.entryIterator.iterating = false;
            return this.reusableEntryIterator;
        }
    }

    public void put(Object key, Object value) {
        Object[] keys = this.keys;
        int i;
        // i ends as the index of an existing key, or -1 when the key is new
        found: {
            if (key == null) {
                for (i = 0; i < this.size; ++i) {
                    if (keys[i] == key) {
                        break found;
                    }
                }
            } else {
                for (i = 0; i < this.size; ++i) {
                    if (key.equals(keys[i])) {
                        break found;
                    }
                }
            }

            i = -1;
        }

        // A new key goes at index size. A full array grows by 1.75 times, to no fewer than 8
        // slots: 16 slots become 28 and 4 slots become 8.
        if (i == -1) {
            i = this.size;
            if (this.size == this.keys.length) {
                int newSize = Math.max(8, (int) ((float) this.size * 1.75F));
                Object[] keysTemp = (Object[]) Array.newInstance(this.keys.getClass().getComponentType(), newSize);
                System.arraycopy(this.keys, 0, keysTemp, 0, Math.min(this.size, keysTemp.length));
                this.keys = keysTemp;
                Object[] valuesTemp = (Object[]) Array.newInstance(this.values.getClass().getComponentType(), newSize);
                System.arraycopy(this.values, 0, valuesTemp, 0, Math.min(this.size, valuesTemp.length));
                this.values = valuesTemp;
            }

            ++this.size;
        }

        // For an existing key this overwrites the value in place, so its position and the size
        // stay the same.
        this.keys[i] = key;
        this.values[i] = value;
    }

    /**
     * Removes the matching pair through removeIndex, so the ordered flag applies; an absent key
     * leaves the map unchanged.
     */
    public void removeKey(Object key) {
        Object[] keys = this.keys;
        if (key == null) {
            for (int i = 0; i < this.size; ++i) {
                if (keys[i] == key) {
                    Object oldValue = this.values[i];
                    this.removeIndex(i);
                    return;
                }
            }
        } else {
            for (int i = 0; i < this.size; ++i) {
                if (key.equals(keys[i])) {
                    Object oldValue = this.values[i];
                    this.removeIndex(i);
                    return;
                }
            }
        }

    }
}
