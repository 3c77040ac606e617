/*
 * Measures and places a group whose children overlap along one axis. Minimum, preferred and
 * maximum are each the largest value among the counted children, and distributeExtra gives every
 * counted child the whole available length, bounded by that child's own limits. A child counts
 * when it is opaque or when the owner's forceAll is set. Children that do not count are neither
 * measured nor placed.
 */
package app.ui;

/**
 * A group whose children all take the same place along the axis: each gets the whole size,
 * within its own minimum and maximum.
 */
public final class LayoutRow extends ChildGroup {

    public LayoutRow(final Layout owner) {
        super(owner);
    }

    private boolean counts(final Rasterizer child) {
        return this.owner.forceAll || child.isOpaque();
    }

    @Override
    public int minSize(final int axis) {
        // Starting at 0 means a group with no counted children reports 0 on this axis.
        int size = 0;
        for (Rasterizer child : this.children) {
            if (this.counts(child)) {
                size = Math.max(size, child.sampleRed(axis));
            }
        }
        return size;
    }

    @Override
    public int prefSize(final int axis) {
        int size = 0;
        for (Rasterizer child : this.children) {
            if (this.counts(child)) {
                size = Math.max(size, child.sampleGreen(axis));
            }
        }
        return size;
    }

    @Override
    public int maxSize(final int axis) {
        int size = 0;
        for (Rasterizer child : this.children) {
            if (this.counts(child)) {
                size = Math.max(size, child.sampleBlue(axis));
            }
        }
        return size;
    }

    @Override
    public void distributeExtra(final int axis, final int offset, final int available) {
        for (Rasterizer child : this.children) {
            if (this.counts(child)) {
                int max = child.sampleBlue(axis);
                // A max of 0 or less means no upper bound, and the minimum always wins. Example:
                // available 100, max 60, min 20 gives 60; max 0 gives 100; min 120 gives 120, past
                // the available length.
                int size = Math.max(child.sampleRed(axis), max > 0 ? Math.min(available, max) : available);
                child.setPixel(axis, offset, size);
            }
        }
    }
}
