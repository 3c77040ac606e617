/*
 * Pairs a MoveInfo with its learnability and its position in the tutor list. compareTo sorts by
 * localized name through MoveInfo.BY_NAME. Two moves that share a name compare equal, and only
 * index still tells them apart.
 */
package app.ui;

/**
 * One move a tutor offers: the move, whether the creature can learn it, and its place in the
 * tutor's list, by which the choice is sent back. Slots sort by the move's name.
 */
public final class MoveSlot implements Comparable<MoveSlot> {
    public final MoveInfo info;
    public final boolean learnable;
    public final int index;

    public MoveSlot(MoveInfo info, boolean learnable, int index) {
        this.info = info;
        this.learnable = learnable;
        this.index = index;
    }

    @Override
    public int compareTo(MoveSlot other) {
        return MoveInfo.BY_NAME.compare(this.info, other.info);
    }
}
