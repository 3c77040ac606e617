/*
 * Iterates an array with two reused cursors instead of a new one per call.
 */
package app.ui;

import java.util.Iterator;

public final class ArrayIterable
        implements Iterable {

    public final Object[] items;
    public ArrayCursor iterA;
    public ArrayCursor iterB;

    public ArrayIterable(Object[] items) {
        this.items = items;
    }

    @Override
    public final Iterator iterator() {
        if (iterA == null) {
            iterA = new ArrayCursor(items);
            iterB = new ArrayCursor(items);
        }
        ArrayCursor iter;
        // Each call rewinds whichever cursor is inactive, so a third call restarts the cursor
        // handed out by the first.
        if (!iterA.active) {
            iter = iterA;
            iterA.index = 0;
            iterA.active = true;
            iterB.active = false;
        }
        else {
            ArrayCursor alt = iterB;
            alt.index = 0;
            alt.active = true;
            iter = alt;
            iterA.active = false;
        }
        return iter;
    }

}
