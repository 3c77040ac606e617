/*
 * Growable list of floats, where only the first size entries of data are valid. Appending through
 * add, addAll or put grows the backing array when it lacks room; get checks the index only against
 * size. With strict set, equality and hashing compare contents; without it they fall back to
 * identity.
 */
package app.ui;

public final class VertexBuffer {
    public float[] data;
    public int size;
    public boolean strict;

    public VertexBuffer() {
        this(true, 16);
    }

    public VertexBuffer(int initialCapacity) {
        this(true, initialCapacity);
    }

    public VertexBuffer(boolean ordered, int initialCapacity) {
        strict = ordered;
        data = new float[initialCapacity];
    }

    /**
     * The copy's array is exactly size long and has no spare room, so copying an empty buffer
     * yields a zero-length array. The first add then grows it to 8.
     */
    public VertexBuffer(VertexBuffer a) {
        this.strict = a.strict;
        data = new float[size = a.size];
        System.arraycopy(a.data, 0, data, 0, a.size);
    }

    public VertexBuffer(float[] array) {
        this(true, array, 0, array.length);
    }

    /**
     * Capacity equals count, so the next add triggers growth.
     */
    public VertexBuffer(boolean ordered, float[] array, int startIndex, int count) {
        this(ordered, count);
        size = count;
        System.arraycopy(array, startIndex, data, 0, size);
    }

    public final void add(float value) {
        int c;
        float[] d;
        // A full array grows to max(8, size * 1.75). For example, size 16 grows to 28, while sizes
        // 0 through 4 all grow to 8.
        if ((c = (d = data).length) == size) {
            c = Math.max(8, (int) (size * 1.75F));
            resize(c);
        }
        data[size++] = value;
    }

    public final float get(int index) {
        // Only the upper bound is checked here; a negative index fails at the array access with
        // the array's own exception.
        if (index < size) {
            return data[index];
        } else {
            throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + size);
        }
    }

    /**
     * Replaces the backing array with one of the given size, keeping the elements that fit.
     *
     * @param newSize
     * @return The new array
     */
    public final float[] resize(int newSize) {
        float[] newData = new float[newSize];
        System.arraycopy(data, 0, newData, 0, Math.min(size, newData.length));
        data = newData;
        return newData;
    }

    @Override
    public final int hashCode() {
        // A non-strict buffer uses the identity hash. The strict hash covers only the first size
        // elements via their raw bits, so spare capacity has no effect.
        if (!strict) return super.hashCode();
        float[] el = data;
        int result = 1, i;
        for (i = 0; i < size; ++i) {
            result = 31 * result + Float.floatToRawIntBits(el[i]);
        }
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        VertexBuffer b;
        // A non-strict buffer equals only itself, and a strict buffer never equals a non-strict
        // one.
        if (o == this) return true;
        else if (!strict) return false;
        else if (!(o instanceof VertexBuffer)) return false;
        else if (!(b = (VertexBuffer) o).strict) return false;
        int len, i;
        if ((len = size) != b.size) return false;
        float[] lDat = data, rDat = b.data;
        // Uses float !=, so 0.0 equals -0.0, and a buffer holding NaN never equals another, not
        // even one with the same contents.
        for (i = 0; i < len; ++i) if (lDat[i] != rDat[i]) return false;
        return true;
    }

    @Override
    public final String toString() {
        // Output looks like "[1.0, 2.5]", showing only the first size elements.
        if (size == 0) return "[]";
        float[] items = data;
        TextBuilder buf = new TextBuilder(32);
        buf.append('[');
        buf.append(Float.toString(items[0]));
        for (int i = 1; i < size; ++i) {
            buf.append(", ");
            buf.append(Float.toString(items[i]));
        }
        buf.append(']');
        return buf.toString();
    }

    /**
     * Appends {@code length} values of {@code source}, starting at {@code offset}.
     */
    public final void addAll(int offset, int length, float[] source) {
        float[] items = data;
        int requiredSize = size + length;
        if (requiredSize > items.length) {
            // Growth target is the largest of 8, the required size and size * 1.75. For example,
            // size 10 with capacity 10 plus 3 values grows to max(8, 13, 17) = 17.
            items = resize(Math.max(Math.max(8, requiredSize), (int) (size * 1.75F)));
        }
        System.arraycopy(source, offset, items, size, length);
        size += length;
    }

    /** Appends count values of array, starting at offset, growing like add. */
    public final void put(int offset, int count, float[] array) {
        if (this.size + count > this.data.length) {
            // Same growth rule as addAll. For example, size 4 with capacity 4 plus 20 values grows
            // to max(8, 24, 7) = 24.
            resize(Math.max(8, Math.max(this.size + count, (int) (this.size * 1.75F))));
        }
        System.arraycopy(array, offset, this.data, this.size, count);
        this.size += count;
    }
}
