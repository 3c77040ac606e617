/*
 * Presents a ByteObjectMap as a Set by reading the map's parallel states and values arrays
 * directly. A slot counts as present only when its state byte is 1. Lookups scan from the highest
 * index down, and removal marks the slot deleted through the map. Iteration, array copies and
 * retainAll go through ArrayIterator; size, isEmpty and clear delegate to the map. add and addAll
 * throw UnsupportedOperationException.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

public final class MapKeySetView extends AbstractSet implements Iterable {
    /**
     * Both fields hold the same map; slot scans use sourceMap, while counts and clear use
     * backingMap.
     */
    public final ByteObjectMap sourceMap;
    public final ByteObjectMap backingMap;

    public MapKeySetView(ByteObjectMap map) {
        super();
        sourceMap = map;
        backingMap = map;
    }

    @Override
    public final Iterator iterator() {
        return new ArrayIterator(this.sourceMap);
    }
    
    @Override
    public final boolean contains(Object element) {
        return containsKey(element);
    }

    /**
     * Matches against values: a null argument matches a live slot holding null, otherwise identity
     * or key.equals(value). Example: states {1, 0} and values {"a", "a"} with key "a" skips slot 1
     * as not live, then matches slot 0.
     */
    public final boolean containsKey(Object key) {
        ByteObjectMap map = this.sourceMap;
        byte[] states = map.states;
        Object[] values = map.values;
        if (key == null) {
            for (int i = values.length; i-- > 0; ) {
                if (states[i] == 1 && values[i] == null) {
                    return true;
                }
            }
        } else {
            for (int i = values.length; i-- > 0; ) {
                Object value;
                if (states[i] == 1 && (key == (value = values[i]) || key.equals(value))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Object[] toArray() {
        return toArrayImpl();
    }

    public final Object[] copyInto(Object[] target) {
        int size = this.backingMap.size();
        // Follows the Collection.toArray(T[]) contract: an array that is too short is replaced by
        // a new one of the same component type, exactly size long.
        if (target.length < size) {
            target =
                    (Object[])
                            Array.newInstance(target.getClass().getComponentType(), size);
        }
        Iterator it = iterator();
        for (int i = 0; i < size; i++) {
            target[i] = ((ArrayIterator) it).nextElement();
        }
        // A larger array gets null right after the last element; slots beyond that keep their old
        // contents.
        if (target.length > size) {
            target[size] = null;
        }
        return target;
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    public final boolean removeKey(Object key) {
        ByteObjectMap map = this.sourceMap;
        Object[] values = map.values;
        byte[] states = map.states;
        for (int i = values.length; i-- > 0; ) {
            Object value;
            // Compares with value.equals(key), so a null argument matches only a null value by
            // identity; only the first live match from the top index is deleted.
            if (states[i] == 1 && (key == (value = values[i]) || (value != null && value.equals(key)))) {
                this.sourceMap.markDeleted(i);
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean remove(Object element) {
        return this.removeKey(element);
    }

    @Override
    public final boolean add(Object element) {
        throw new java.lang.UnsupportedOperationException();
    }

    @Override
    public final Object[] toArray(Object[] target) {
        return copyInto(target);
    }

    @Override
    public final int size() {
        return this.backingMap.size();
    }

    public final Object[] toArrayImpl() {
        int size = this.backingMap.size();
        Object[] array = new Object[size];
        Iterator it = iterator();
        for (int i = 0; it.hasNext(); i++) {
            array[i] = ((ArrayIterator) it).nextElement();
        }
        return array;
    }

    @Override
    public final boolean isEmpty() {
        return this.backingMap.isEmpty();
    }

    @Override
    public final boolean retainAll(Collection collection) {
        return retainAllImpl(collection);
    }

    public final boolean retainAllImpl(Collection collection) {
        boolean modified = false;
        Iterator iterator = iterator();
        while (iterator.hasNext()) {
            // Drops elements through the iterator's remove; returns true if any element was
            // removed.
            if (!collection.contains(((ArrayIterator) iterator).nextElement())) {
                iterator.remove();
                modified = true;
            }
        }
        return modified;
    }
}
