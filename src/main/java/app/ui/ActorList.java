/*
 * Stores objects in a backing array that grows on demand, with size marking how many leading slots
 * are in use. When ordered is true, insert and delete shift the later items to keep their order.
 * Otherwise they move a single item between the index and the end, which is cheaper but reorders
 * the list. Removal methods null the slot they vacate, so the array keeps no stale references.
 * Backing arrays keep the component type they were created with, so a list built from a typed
 * array keeps that type after growing.
 */
package app.ui;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A growable array of objects. Unordered lists fill a removed slot with the last item instead of
 * shifting the rest. {@link #items} is handed out as it is, up to {@link #size}.
 */
public class ActorList implements Iterable {
    /**
     * Replaced by a new array whenever resize runs, so a reference taken earlier stops seeing
     * later changes.
     */
    public Object[] items;
    public int size;
    /**
     * Chooses between shifting and moving one item in insert and deleteAt; it is read on each
     * call, so changing it affects only later operations.
     */
    public boolean ordered;

    public ActorList() {
        this(true, 16);
    }

    public ActorList(int capacity) {
        this(true, capacity);
    }

    public ActorList(boolean ordered, int capacity) {
        this.ordered = ordered;
        this.items = new Object[capacity];
    }

    /**
     * Array.newInstance builds an array of arrayType, so items can later be cast to that array
     * type; a primitive arrayType makes the cast to Object[] fail.
     */
    public ActorList(boolean ordered, int capacity, Class<?> arrayType) {
        this.ordered = ordered;
        this.items = (Object[]) Array.newInstance(arrayType, capacity);
    }

    public ActorList(Class<?> arrayType) {
        this(true, 16, arrayType);
    }

    /**
     * Copies count items starting at startIndex; capacity equals count exactly, so the first add
     * grows the array.
     */
    public ActorList(boolean ordered, Object[] array, int startIndex, int count) {
        this(ordered, count, array.getClass().getComponentType());
        this.size = count;
        System.arraycopy(array, startIndex, this.items, 0, count);
    }

    public ActorList(Object[] array) {
        this(true, array, 0, array.length);
    }

    public ActorList(ActorList copyFrom) {
        this(copyFrom.ordered, copyFrom.items, 0, copyFrom.size);
    }

    public void add(Object value) {
        // Growth by 1.75: a full list of 16 grows to 28, and a zero-capacity list grows to 8
        // because of the floor.
        if (this.size == this.items.length) {
            resize(Math.max(8, (int) (this.size * 1.75F)));
        }
        this.items[this.size++] = value;
    }

    /** Adds the other list's items after this list's own, or before them when append is false. */
    public boolean addAll(ActorList other, boolean append) {
        ensureCapacity(other.size);
        if (!append) {
            // Prepending first slides the existing items up by other.size; arraycopy handles the
            // overlapping ranges as if through a temporary copy.
            System.arraycopy(this.items, 0, this.items, other.size, this.size);
        }
        System.arraycopy(other.items, 0, this.items, append ? this.size : 0, other.size);
        this.size += other.size;
        // The result reports whether anything was added, not whether the capacity changed.
        return other.size > 0;
    }

    public boolean addAll(ActorList other) {
        return addAll(other, true);
    }

    public void addAll(ActorList other, int start, int count) {
        addAll(other.items, start, count);
    }

    public void addAll(Object[] array, int start, int count) {
        ensureCapacity(count);
        // start and count index into the source array, and the copied items land after the current
        // ones.
        System.arraycopy(array, start, this.items, this.size, count);
        this.size += count;
    }

    public Object get(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        return this.items[index];
    }

    public boolean isEmpty() {
        return this.size == 0;
    }

    public Object first() {
        if (this.size == 0) {
            throw new IllegalStateException("Array is empty.");
        }
        return this.items[0];
    }

    public void insert(int index, Object value) {
        if (index > this.size) {
            throw new IndexOutOfBoundsException("index can't be > size: " + index + " > " + this.size);
        }
        if (this.size == this.items.length) {
            resize(Math.max(8, (int) (this.size * 1.75F)));
        }
        if (this.ordered) {
            System.arraycopy(this.items, index, this.items, index + 1, this.size - index);
        } else {
            // An unordered insert moves the displaced item to the end instead of shifting; at
            // index == size it copies the empty end slot onto itself.
            this.items[this.size] = this.items[index];
        }
        this.size++;
        this.items[index] = value;
    }

    public void replaceAt(int index, Object value) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        this.items[index] = value;
    }

    public int indexOf(Object value, boolean identity) {
        for (int i = 0; i < this.size; i++) {
            // With identity false, a null value never matches, even a null item.
            if (identity ? this.items[i] == value : value != null && value.equals(this.items[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean removeValue(Object value, boolean identity) {
        int index = indexOf(value, identity);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    /** Removes every item of other, compared by identity or by equals; true if any was removed. */
    public boolean removeAll(ActorList other, boolean identity) {
        int before = this.size;
        // Each item of other removes at most one match, the first found, so duplicates here need
        // matching duplicates in other.
        for (int i = 0; i < other.size; i++) {
            int index = indexOf(other.items[i], identity);
            if (index >= 0) {
                removeAt(index);
            }
        }
        return this.size != before;
    }

    public Object removeAt(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + this.size);
        }
        Object value = this.items[index];
        deleteAt(index);
        return value;
    }

    /** Removes the item at index without returning it. */
    public void deleteAt(int index) {
        // There is no bounds check here, so callers must pass 0 <= index < size, as removeAt
        // ensures.
        this.size--;
        if (this.ordered) {
            System.arraycopy(this.items, index + 1, this.items, index, this.size - index);
        } else {
            this.items[index] = this.items[this.size];
        }
        // Clearing the vacated last slot drops the reference so the removed object can be
        // collected.
        this.items[this.size] = null;
    }

    /** The last item, left in place. */
    public Object peek() {
        // Requires size > 0; with no items the index is -1 and the array access throws.
        return this.items[this.size - 1];
    }

    public Object pop() {
        // Requires a non-empty list; the slot is nulled after reading, so the array keeps no
        // reference to the returned item.
        Object value = this.items[--this.size];
        this.items[this.size] = null;
        return value;
    }

    public void clear() {
        Arrays.fill(this.items, 0, this.size, null);
        this.size = 0;
    }

    /** Cuts the backing array down to the items held. */
    public void shrink() {
        // A list with no items shrinks to a zero-length array, and the next add then grows it to
        // 8.
        if (this.items.length != this.size) {
            resize(this.size);
        }
    }

    /** Makes room for additionalCapacity more items. */
    public void ensureCapacity(int additionalCapacity) {
        int needed = this.size + additionalCapacity;
        // Grows to exactly the needed size, without the 1.75 factor: size 10, length 12 and 5 more
        // give an array of 15; the floor of 8 still applies.
        if (needed > this.items.length) {
            resize(Math.max(8, needed));
        }
    }

    protected Object[] resize(int newSize) {
        // Keeps the current component type and copies only the first size items, or fewer when
        // newSize is smaller.
        Object[] newItems = (Object[]) Array.newInstance(this.items.getClass().getComponentType(), newSize);
        System.arraycopy(this.items, 0, newItems, 0, Math.min(this.size, newItems.length));
        this.items = newItems;
        return newItems;
    }

    public void sort(Comparator comparator) {
        // Only the used range is sorted; a null comparator means natural ordering, which needs
        // Comparable items.
        Arrays.sort(this.items, 0, this.size, comparator);
    }

    public Object[] toArray() {
        // Arrays.copyOf keeps the backing array's runtime type, so the result has the same
        // component type as items.
        return Arrays.copyOf(this.items, this.size);
    }

    /** The items in a new array of the given component type. */
    public Object[] toArray(Class<?> type) {
        Object[] result = (Object[]) Array.newInstance(type, this.size);
        // Throws ArrayStoreException if any item is not an instance of type.
        System.arraycopy(this.items, 0, result, 0, this.size);
        return result;
    }

    @Override
    public ItemIterator iterator() {
        return new ItemIterator(new Iterator() {
            // Cursor into items; every call to iterator() gets its own.
            int index;

            public boolean hasNext() {
                return this.index < ActorList.this.size;
            }

            public Object next() {
                if (this.index >= ActorList.this.size) {
                    throw new NoSuchElementException(String.valueOf(this.index));
                }
                return ActorList.this.items[this.index++];
            }

            public void remove() {
                // Stepping the cursor back means the item that moves into the freed slot is
                // visited next: the following item when ordered, the former last item when not.
                removeAt(--this.index);
            }
        });
    }

    /** How many items the list holds. */
    public int count() {
        return this.size;
    }
}
