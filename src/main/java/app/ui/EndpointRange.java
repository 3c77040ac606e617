/*
 * Iterates from the first address to the last, both included, making a new Endpoint for each.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * A range of IPv4 addresses.
 */
public final class EndpointRange extends IpEndpointRange {
    public final Endpoint first;
    public final Endpoint last;

    public EndpointRange(final Endpoint first, final Endpoint last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public final Iterator createIterator() {
        return new Iterator() {
            // Unsigned, so 255.255.255.255 comes after 0.0.0.0; past the last address it stops.
            long next = Integer.toUnsignedLong(first.bits);

            @Override
            public boolean hasNext() {
                // Both ends are compared as unsigned longs, so a first address above the last
                // gives an empty walk.
                return this.next <= Integer.toUnsignedLong(last.bits);
            }

            @Override
            public Object next() {
                if (!this.hasNext()) {
                    throw new NoSuchElementException();
                }
                return new Endpoint((int) this.next++);
            }
        };
    }
}
