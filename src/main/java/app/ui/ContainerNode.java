package app.ui;

import java.util.ArrayList;

/**
 * Node that offsets its children by its own position and forwards calls
 * to them.
 *
 * <p>The layout ({@code layout}) is a flat {@code char[]} of
 * {@code (bandEnd, count)} pairs: each pair says that the next
 * {@code count} children belong to a band ending at {@code bandEnd}
 * ({@code 0} for an open band).</p>
 */
public final class ContainerNode extends BattleAction {

    /**
     * Child nodes, grouped into the bands of {@code layout}.
     */
    public final ArrayList children = new ArrayList();

    /**
     * Nodes handed out with absolute offsets by {@link #onEvent}.
     */
    public final ArrayList leaves = new ArrayList();

    public final ArrayList orphans = new ArrayList();

    /**
     * Flattened {@code (bandEnd, count)} pairs over the children.
     */
    public char[] layout = Layouts.EMPTY;

    public ContainerNode(Context action) {
        super(action);
    }

    @Override
    public void onResult(StateTablePair snapshot) {
        // The snapshot is shifted by this node's offset so children see absolute positions. The
        // finally block undoes the shift, so the caller gets its values back even if a child
        // throws.
        snapshot.counter += this.actionOrder;
        snapshot.syncCount += this.baseSpeed;
        ((BatchState) snapshot.handler).pushClip(
            snapshot.counter,
            snapshot.syncCount,
            this.width,
            this.speedBonus
        );

        try {
            // Children are skipped when clipped, but popClip still runs.
            if (!((BatchState) snapshot.handler).isClipped()) {
                int count = this.children.size();

                for (int i = 0; i < count; ++i) {
                    ((BattleAction)this.children.get(i)).onResult(snapshot);
                }
            }
        } finally {
            ((BatchState) snapshot.handler).popClip();
            snapshot.counter -= this.actionOrder;
            snapshot.syncCount -= this.baseSpeed;
        }
    }

    @Override
    public void onMove(int dx, int dy) {
        // dx and dy are locals, so accumulating the offset here leaves the caller's values
        // unchanged.
        dx += this.actionOrder;
        dy += this.baseSpeed;
        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            ((BattleAction)this.children.get(i)).onMove(dx, dy);
        }
    }

    @Override
    public void onEvent(int startAt, int row, ArrayList out) {
        startAt += this.actionOrder;
        row += this.baseSpeed;
        int leafCount = this.leaves.size();

        // Leaves are shifted in place. A leaf at actionOrder 5 with startAt 10 becomes 15, and a
        // later call shifts it again.
        for (int j = 0; j < leafCount; ++j) {
            BattleAction file = (BattleAction)this.leaves.get(j);
            file.actionOrder += startAt;
            file.baseSpeed += row;
            out.add(file);
        }

        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            ((BattleAction)this.children.get(i)).onEvent(startAt, row, out);
        }
    }

    @Override
    public void onEnd() {
        int count = this.children.size();

        for (int i = 0; i < count; ++i) {
            ((BattleAction)this.children.get(i)).onEnd();
        }

        // After the children end, both lists and the layout are reset so the node can be refilled.
        this.children.clear();
        this.leaves.clear();
        this.layout = Layouts.EMPTY;
    }

    @Override
    public BattleAction withOffset(int absX, int absY) {
        // Converts the point into this node's local coordinates.
        absX -= this.actionOrder;
        absY -= this.baseSpeed;
        int leaf = 0;
        char prevCeil = 0;

        int i;
        // Each pass consumes one pair, because i also advances in the body, so the layout length
        // must be even. The scan stops once an earlier band's end exceeds absY.
        for (i = 0; i < this.layout.length && absY >= prevCeil; i++) {
            char ceil = this.layout[i++]; // band end
            char count = this.layout[i];

            if (count > 0) {
                // A band end of 0 matches any y. With layout {10,2, 0,3} and absY 12, the first
                // two children are skipped (leaf becomes 2), and children 2 to 4 are tested.
                if (ceil == 0 || absY < ceil) {
                    // A child of this band that contains the point handles it.
                    for (int j = 0; j < count; ++j) {
                        BattleAction file = (BattleAction) children.get(leaf + j);
                        if (absX >= file.actionOrder
                            && absX < file.actionOrder + file.width
                            && absY >= file.baseSpeed
                            && absY < file.baseSpeed + file.speedBonus
                        ) {
                            return file.withOffset(absX, absY);
                        }
                    }

                    // Otherwise return the first child at or right of the point
                    // whose owner matches the child before it.

                    if (ceil > 0 && absX >= ((BattleAction) children.get(leaf)).actionOrder) {
                        // This fallback applies only to closed bands, and only when the point is
                        // at or right of the band's first child.
                        BattleAction prev = null;

                        for (int j = 0; j < count; ++j) {
                            BattleAction cur = (BattleAction) children.get(leaf + j);
                            // Skips children left of the point, and children whose owner differs
                            // from the child just before them.
                            if (cur.actionOrder < absX || prev != null && prev.owner != cur.owner) {
                                prev = cur;
                                continue;
                            }

                            return cur;
                        }
                    }
                }

                // leaf always points at the first child of the next band.
                leaf += count;
            }

            if (ceil > 0) {
                prevCeil = ceil;
            }
        }

        // When no child takes the point, the node itself is the target.
        return this;
    }

    @Override
    public boolean checkOwner(BattleAction other) {
        // Results are ORed without short-circuit, so every child's checkOwner runs even after a
        // match.
        boolean flag = false;
        int i = 0;

        for (int j = this.children.size(); i < j; ++i) {
            flag |= ((BattleAction)this.children.get(i)).checkOwner(other);
        }

        if (flag) {
            // Any matching child makes the container match; otherwise the base class decides.
            this.sameOwner = true;
        } else {
            super.checkOwner(other);
        }

        i = 0;

        int j;
        BattleAction action;

        for (j = this.children.size(); i < j; ++i) {
            action = (BattleAction)this.children.get(i);
            // Cancelled children take on the container's final result.
            if (action.cancelled) {
                action.sameOwner = this.sameOwner;
            }
        }

        return this.sameOwner;
    }
}
