/*
 * Keeps Attribute entries sorted by ascending type, with a mask that ORs together the types of the
 * added entries. add and removeMask change the entries and the mask together, then re-sort at once
 * through sortIfNeeded, with this object serving as the Comparator on type. The mask gives a quick
 * reject in findEntry before the linear scan. hashCode, equals and compareTo each sort first, so
 * lists filled in different orders are compared entry by entry in the same order.
 */
package app.ui;

import java.util.Comparator;
import java.util.Iterator;

public class BitSortedList implements Iterable, Comparator, Comparable {
    public final ActorList entries = new ActorList();
    /**
     * OR of the types of added entries; hasMask tests against it, and removeMask clears a removed
     * entry's bits.
     */
    public long mask;
    /**
     * Becomes false after an insert or removal and stays so until sortIfNeeded sorts entries with
     * compare.
     */
    public boolean sorted = true;

    public final void sortIfNeeded() {
        if (!this.sorted) {
            this.entries.sort(this);
            this.sorted = true;
        }
    }

    public final long getMask() {
        return this.mask;
    }

    /**
     * hasMask only proves that every bit is set somewhere in mask, possibly across several
     * entries, so the scan still needs an exact type match; with entries of type 1 and 2 the mask
     * is 3, and findEntry(3) passes the check but returns null.
     */
    public final Attribute findEntry(long bits) {
        if (this.hasMask(bits)) {
            for (int i = 0; i < this.entries.size; ++i) {
                if (((Attribute) this.entries.get(i)).type == bits) {
                    return (Attribute) this.entries.get(i);
                }
            }
        }

        return null;
    }

    public final Attribute lookup(long bits) {
        return this.findEntry(bits);
    }

    public final void add(Attribute attribute) {
        int index = -1;
        // A type of 0 fails hasMask, so such an entry is always appended rather than replacing an
        // earlier one.
        if (this.hasMask(attribute.type)) {
            for (int i = 0; i < this.entries.size; ++i) {
                if (((Attribute) this.entries.get(i)).type == attribute.type) {
                    index = i;
                    break;
                }
            }
        }

        if (index < 0) {
            this.mask |= attribute.type;
            this.entries.add(attribute);
            this.sorted = false;
        } else {
            // An entry with the same type is replaced in place; the mask and sort order stay valid
            // because the type is unchanged.
            this.entries.replaceAt(index, attribute);
        }

        this.sortIfNeeded();
    }

    public final void addAll(Attribute... attributes) {
        Attribute[] items;
        int count = (items = attributes).length;

        for (int i = 0; i < count; ++i) {
            this.add(items[i]);
        }

    }

    public final void addAll(Iterable attributes) {
        Iterator iterator = attributes.iterator();

        while (iterator.hasNext()) {
            this.add((Attribute) iterator.next());
        }

    }

    public final void removeMask(long bits) {
        // An entry is removed when all of its type bits lie inside bits: with bits 6, types 2, 4
        // and 6 go but 1 and 3 stay. Walking from the end keeps the lower indices valid after each
        // removeAt.
        for (int i = this.entries.size - 1; i >= 0; --i) {
            long mask = ((Attribute) this.entries.get(i)).type;
            if ((bits & mask) == mask) {
                this.entries.removeAt(i);
                this.mask &= ~mask;
                this.sorted = false;
            }
        }

        this.sortIfNeeded();
    }

    public final boolean hasMask(long bits) {
        // Zero gives false; otherwise the result is true only if every bit of bits is in mask.
        return bits != 0L && (this.mask & bits) == bits;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.iterator();
    }

    @Override
    public int hashCode() {
        this.sortIfNeeded();
        int count = this.entries.size;
        // Mixes the mask and each entry's hash with a per-position multiplier (7, 49, 343, and so
        // on, cut to 16 bits), so position matters; the 64-bit sum is folded to an int by XOR of
        // its halves.
        long hash = this.mask + 71L;
        int prime = 1;

        for (int i = 0; i < count; ++i) {
            hash = this.mask * ((Attribute) this.entries.get(i)).hashCode() * (prime = prime * 7 & '\uffff') + hash;
        }

        return (int) (hash ^ hash >> 32);
    }

    @Override
    public boolean equals(Object other) {
        BitSortedList list;
        if (this != other) {
            if (!(other instanceof BitSortedList)) {
                return false;
            }

            list = (BitSortedList) other;
            if (list != this) {
                // The masks must match first; then entries are compared pairwise, in sorted order,
                // by their hashCode values only.
                if (list == null || this.mask != list.mask) {
                    return false;
                }

                this.sortIfNeeded();
                list.sortIfNeeded();

                for (int i = 0; i < this.entries.size; ++i) {
                    Attribute entry = (Attribute) this.entries.get(i);
                    if (!(((Attribute) list.entries.get(i)).hashCode() == entry.hashCode())) {
                        return false;
                    }
                }

                return true;
            }

        }

        return true;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        return Long.compare(((Attribute) o1).type, ((Attribute) o2).type);
    }

    @Override
    public final int compareTo(Object other) {
        BitSortedList list;
        if ((list = (BitSortedList) other) != this) {
            long ownMask = this.mask;
            long otherMask = list.mask;
            int cmp;
            // Masks are compared as signed longs first; equal masks fall back to
            // Attribute.compareTo on each pair in sorted order, and any nonzero result is reduced
            // to -1 or 1.
            if ((cmp = ownMask < otherMask ? -1 : (ownMask == otherMask ? 0 : 1)) == 0) {
                this.sortIfNeeded();
                list.sortIfNeeded();

                for (int i = 0; i < this.entries.size; ++i) {
                    int result;
                    if ((result = ((Attribute) this.entries.get(i)).compareTo(list.entries.get(i))) != 0) {
                        if (result < 0) {
                            return -1;
                        }
                        if (result > 0) {
                            return 1;
                        }
                        return 0;
                    }
                }

                return 0;
            }

            if (cmp >= 0) {
                return 1;
            }
            return -1;
        }

        return 0;
    }
}
