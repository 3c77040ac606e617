/*
 * Walks every address from first through last, in unsigned order.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A range of IPv6 addresses, each held as a 128-bit TimeStamp.
 */
public final class TimeStampRange extends IpEndpointRange {
    public final TimeStamp first;
    public final TimeStamp last;

    public TimeStampRange(final TimeStamp first, final TimeStamp last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public final Iterator createIterator() {
        return new Iterator() {
            TimeStamp next = first;

            @Override
            public boolean hasNext() {
                // A first above last gives an empty walk.
                return this.next != null && this.next.compareKeys(last) <= 0;
            }

            @Override
            public Object next() {
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                final TimeStamp current = this.next;
                // The walk ends after the highest address instead of wrapping to zero.
                this.next = current.compareKeys(last) == 0 ? null : current.add(1L);
                return current;
            }
        };
    }
}
