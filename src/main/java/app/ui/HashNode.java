/*
 * Hash-chain nodes for power-of-two tables. Each node caches its key's hash and links to the next
 * node in its bucket. find walks one bucket, comparing the cached hash and then identity or
 * equals. resize doubles a table once its load passes three quarters and relinks every node into
 * the new buckets.
 */
package app.ui;

import java.lang.reflect.Array;

public abstract class HashNode {
    public final Object key;
    public final int hash;
    public HashNode next;

    public HashNode(Object k) {
        this.key = k;
        this.hash = k.hashCode();
    }

    public static HashNode find(HashNode[] table, Object key) {
        if (table == null) return null;
        int h = key.hashCode();
        // Masking picks the bucket and equals a modulo only for power-of-two lengths. For example,
        // hash 37 in a 16-slot table lands in bucket 5.
        int idx = h & (table.length - 1);
        for (HashNode n = table[idx]; n != null; n = n.next) {
            if (n.hash == h && (n.key == key || key.equals(n.key)))
                return n;
        }
        return null;
    }

    public static HashNode[] resize(HashNode[] oldTab, int load) {
        // The table grows only when load exceeds 3/4 of capacity. With 16 slots, load 12 gives 48
        // > 48, which is false, while load 13 gives 52 > 48, which is true.
        if (load * 4 > oldTab.length * 3) {
            int newCap = oldTab.length * 2;
            // A doubled length below 4 or not a power of two is rejected with an exception instead
            // of a new table.
            if (newCap >= 4 && (newCap & (newCap - 1)) == 0) {
                @SuppressWarnings("unchecked")
                HashNode[] newTab = (HashNode[]) Array.newInstance(oldTab.getClass().getComponentType(), newCap);
                int mask = newCap - 1;
                for (int j = 0, len = oldTab.length; j < len; j++) {
                    HashNode nd = oldTab[j];
                    while (nd != null) {
                        HashNode nxt = nd.next;
                        int newIdx = nd.hash & mask;
                        // Each node is pushed onto the head of its new bucket, so chain order can
                        // reverse.
                        nd.next = newTab[newIdx];
                        newTab[newIdx] = nd;
                        nd = nxt;
                    }
                }
                return newTab;
            }
            throw new IllegalArgumentException("newSize");
        }
        return oldTab;
    }
}
