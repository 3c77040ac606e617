package app.ui;

/**
 * Open-addressing set of ints with linear probing. A slot holding 0 is empty, so key 0 is kept in
 * hasZero and still counted in size. Wrapping with "& mask" needs a power-of-two table length.
 */
public final class IntHashSet {

    // Backing table; empty slots hold 0
    public int[] table;

    // mask = table.length - 1 for fast wrap-around
    public int mask;

    // Number of elements currently stored
    public int size;

    // Resize when size ≥ threshold (table.length * loadFactor)
    public int threshold;

    // Shift used in Fibonacci hashing: (int) (key * φ >>> shift)
    public int shift;

    // Whether the key 0 is present (since 0 cannot be stored otherwise)
    public boolean hasZero;

    // Two reusable iterators, handed out alternately
    public transient NonZeroCursor primaryIter, secondaryIter;

    //  Constructors

    /**
     * Default: capacity 51, load factor 0.8.
     */
    public IntHashSet() {
        this(51, 0.8f);
    }

    /**
     * Create with given capacity and default load factor (0.8).
     */
    public IntHashSet(int capacity) {
        this(capacity, 0.8f);
    }

    /**
     * Main constructor.
     *
     * @param capacity   Requested capacity, turned into a table size by {@link HashUtil#tableSize}.
     * @param loadFactor Fraction of slots to fill before a resize occurs (e.g. 0.8 → resize at 80% full).
     */
    public IntHashSet(int capacity, float loadFactor) {
        // With a factor of 1 or more the table could fill completely. A lookup of an absent key
        // would then probe forever without reaching an empty slot.
        if (loadFactor <= 0f || loadFactor >= 1f) {
            throw new IllegalArgumentException("loadFactor must be > 0 and < 1: " + loadFactor);
        }
        this.loadFactor = loadFactor;
        // Table size computed by HashUtil.tableSize(...)
        int tableSize = HashUtil.tableSize(capacity, loadFactor);
        this.threshold = (int) (tableSize * loadFactor);
        this.mask = tableSize - 1;
        // shift = number of leading zeros in (tableSize - 1)
        this.shift = Long.numberOfLeadingZeros(mask);
        this.table = new int[tableSize];
    }

    /**
     * Copy constructor: creates a deep copy of `other`.
     *
     * @param other another IntHashSet to duplicate
     */
    public IntHashSet(IntHashSet other) {
        // Construct an empty set of the same size/threshold
        this((int) (other.table.length * other.loadFactor), other.loadFactor);
        // Copy raw table data
        System.arraycopy(other.table, 0, this.table, 0, other.table.length);
        // The raw copy leaves each key in its probed slot. That only holds when this table has the
        // same length as other's.
        this.size    = other.size;
        this.hasZero = other.hasZero;
    }

    public final float   loadFactor;

    // Add / Insert

    /**
     *  Insert key into this set. If key already present, do nothing.
     * - If key==0, we store it in `hasZero` instead of the table.
     * - Otherwise we compute the initial slot via Fibonacci: `(int) (key * -7046029254386353131L >>> shift)`.
     * - Probe linearly (with wrap-around) until we find either the existing key (do nothing)
     *   or an empty (0) slot to store the new key.
     * -If after insertion size ≥ threshold, we perform a resize (grow by factor of 2).
     */
    public void add(int key) {
        if (key == 0) {
            //  key==0 → use the boolean flag
            if (!hasZero) {
                hasZero = true;
                size++;
            }
            return;
        }

        // The multiply is done in long because the constant is long. The unsigned shift then
        // yields an index in [0, mask].
        int i = (int)(
                key * -7046029254386353131L >>> shift
        );

        for (;;) {
            int existing = table[i];
            // An empty slot is reported as -(i + 1), so slot 0 becomes -1 and stays distinct from
            // a key found at index 0.
            if (existing == 0) {
                // We found an empty slot → encode negative index to indicate insertion
                i = -(i + 1);
                break;
            }
            if (existing == key) {
                // Found same key → already present → nothing to do
                break;
            }
            // Otherwise collision → move to next (i+1) & mask (wrap)
            i = (i + 1) & mask;
        }

        if (i < 0) {
            // i negative → means insert key at slot (-(i+1))
            int slot = -(i + 1);
            table[slot] = key;
            size++;
            // If size ≥ threshold, we resize
            if (size >= threshold) {
                // size includes the zero key, so hasZero triggers the resize one insert sooner.
                // Every old key is rehashed with the new shift and mask.
                int oldCapacity  = table.length;
                int newCapacity  = oldCapacity << 1;  // double in size
                threshold = (int) (newCapacity * loadFactor);
                mask      = newCapacity - 1;
                shift     = Long.numberOfLeadingZeros(mask);

                // Keep reference to old table so we can reinsert its elements
                int[] oldTable = table;
                table = new int[newCapacity];

                if (size > 0) {
                    // Reinsert all non-zero entries from oldTable into newTable
                    for (int j = 0; j < oldCapacity; j++) {
                        int existing = oldTable[j];
                        if (existing != 0) {
                            int idx = (int)(
                                    existing * -7046029254386353131L >>> shift
                            );
                            // No equality check is needed here because keys in the old table are
                            // already distinct.
                            while (table[idx] != 0) {
                                idx = (idx + 1) & mask;
                            }
                            table[idx] = existing;
                        }
                    }
                }
            }
        }
        // If i >= 0, it means key was already present (so insertion not needed)
    }

    // Contains / Lookup

    /**
     * Return true if `key` is present in this set, else false.
     * - If key==0, we consult `hasZero`.
     * - Else compute initial slot via Fibonacci hash + shift,
     *   then probe linearly until we hit key or an empty (0) slot.
     */
    public boolean contains(int key) {
        if (key == 0) {
            //  key 0 → check the boolean flag
            return hasZero;
        }
        int i = (int)(
                key * -7046029254386353131L >>> shift
        );

        for (;;) {
            int existing = table[i];
            if (existing == 0) {
                // Empty slot → not found
                return false;
            }
            if (existing == key) {
                // Found it
                return true;
            }
            // Otherwise, move to next slot
            i = (i + 1) & mask;
        }
    }

    // Hash Code / Equality

    /**
     * Compute a hash code for this set based on its elements.
     * - Start sum = size.
     * - Add every non-zero element from table[].
     */
    @Override
    public int hashCode() {
        // The result is the sum of the elements plus size, wrapping on overflow. It ignores slot
        // order, so equal sets with different layouts hash alike.
        int sum = size;
        for (int v : table) {
            if (v != 0) {
                sum += v;
            }
        }
        return sum;
    }

    /**
     * Two IntHashSet objects are equal if:
     * - The other object is an IntHashSet,
     * - They have the same `size`,
     * - They agree on whether `hasZero` is true/false,
     * - Every non-zero element in `this.table` is also found in `other`.
     *    (We rely on `contains(...)` to do that.)
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof IntHashSet)) {
            return false;
        }
        // Equal size, matching hasZero and every key of this found in other together mean both
        // sets hold the same keys.
        IntHashSet other = (IntHashSet) obj;

        // 1) Check size
        if (other.size != this.size) {
            return false;
        }

        // 2) Check hasZero flag
        if (other.hasZero != this.hasZero) {
            return false;
        }

        // 3) Check that every non-zero element in this is contained in `other`
        for (int key : table) {
            if (key == 0) {
                // zeros already handled by hasZero flags
                continue;
            }
            if (!other.contains(key)) {
                return false;
            }
        }

        return true;
    }

    // toString / Debug

    /**
     * Return a human-readable string representation, e.g. "[]" or "[0, 3, 7]".
     * - First prepend "[".
     * - If hasZero==true, print "0" first (since integer 0 is special).
     * - Then walk through table[] from index end → 0, appending each non-zero element.
     * - Separate elements by ", ".
     * - End with "]".
     */
    @Override
    public String toString() {
        if (size == 0) {
            return "[]";
        }
        StringBuilder sb = new StringBuilder(32);
        sb.append('[');
        int[] data = this.table;
        // Elements are written in descending slot order, which is neither insertion nor numeric
        // order.
        int i = data.length;
        if (hasZero) {
            // If 0 is a member, print it first
            sb.append("0");
        } else {
            // Skip empty slots until the first element
            while (i > 0) {
                int v = data[--i];
                if (v != 0) {
                    // append first non-zero element
                    sb.append(v);
                    break;
                }
            }
        }

        // Now walk backwards, skipping zeros, appending ", element"
        while (i > 0) {
            int v = data[--i];
            if (v != 0) {
                sb.append(", ");
                sb.append(v);
            }
        }

        sb.append(']');
        return sb.toString();
    }

    // Iteration

    /**
     * Return an iterator over this set.
     * Two cursor instances are reused: whichever one is not currently active
     * is advanced, marked active while the other is marked inactive, and returned.
     */
    public NonZeroCursor iterator() {
        // Calls alternate between the two cursors, so a third call hands back the cursor returned
        // two calls earlier.
        if (primaryIter == null) {
            primaryIter   = new NonZeroCursor(this);
            secondaryIter = new NonZeroCursor(this);
        }
        if (!primaryIter.active) {
            primaryIter.advance();
            primaryIter.active = true;
            secondaryIter.active = false;
            return primaryIter;
        } else {
            secondaryIter.advance();
            secondaryIter.active = true;
            primaryIter.active   = false;
            return secondaryIter;
        }
    }
}
