/*
 * Collects entries from a tree whose leaves are linked through next: query descends maxDepth
 * levels by sizeA to a leaf, then scans forward and hands matching entries to the setter.
 */
package app.ui;

public final class RangeQuery {

    public BTreeNode root;
    public int maxDepth;

    static final boolean assertionsDisabled;

    static {
        assertionsDisabled = !RangeQuery.class.desiredAssertionStatus();
    }

    public RangeQuery() {
        this.root = new BTreeNode(32);
        maxDepth = 1;
    }

    public void query(int sizeA, int limit, int sizeB, ItemSetter setter) {
        BTreeNode node = root;
        if (node.size <= 0) {
            return;
        }

        int maxDepth = this.maxDepth;
        while (true) {
            int i = node.findIndex( sizeA, 0, node.size - 1);
            SizedEntity next = node.children[i];

            // When the depth counter runs out, node is a leaf; a fresh instance has maxDepth 1, so
            // its root is searched as the leaf.
            if (--maxDepth <= 0) {
                if (!assertionsDisabled && next == null) {
                    throw new AssertionError();
                }
                int compare;
                // Returns early when the located entry's sizeA is below the requested one, or
                // equal with a negative sizeB.
                if((compare = next.sizeA - sizeA) == 0){
                    compare = next.sizeB;
                }
                if (compare < 0) {
                    return;
                }
                // walk this leaf and the following linked leaves in order
                do {
                    int size = node.size;
                    while (i < size) {
                        SizedEntity b = node.children[i];
                        if (b.sizeA > limit) {
                            return;
                        }

                        // The scan stops at the first sizeA above limit; entries whose sizeB lies
                        // from 0 to the given sizeB reach the setter.
                        if (!(b.sizeB < 0 || b.sizeB > sizeB)) {
                            setter.setItem(b.sizeA, b.sizeB, b);
                        }
                        i += 1;
                    }
                    i = 0;
                } while ((node = node.next) != null);
                return;
            }
            node = (BTreeNode) next;
        }
    }
}
