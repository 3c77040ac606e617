/*
 * Places a cursor on the first occupied position of an IntHashSet, treating table entries of 0 as
 * empty.
 */
package app.ui;

public final class NonZeroCursor {
    public boolean hasCurrent;
    public final IntHashSet source;
    public int index;
    public boolean active = true;

    public NonZeroCursor(IntHashSet set) {
        this.source = set;
        advance();
    }

    public final void advance() {
        // Each call restarts from -1, and a set holding zero stops right here with index -1 and
        // hasCurrent true.
        this.index = -1;
        IntHashSet set = this.source;
        if (set.hasZero) {
            this.hasCurrent = true;
            return;
        }
        int[] t = set.table;
        int len = t.length;
        int i;
        do {
            i = this.index + 1;
            this.index = i;
            // Running past the table end without finding a non-zero entry leaves hasCurrent false.
            if (i >= len) {
                this.hasCurrent = false;
                return;
            }
        } while (t[i] == 0);
        this.hasCurrent = true;
    }
}
