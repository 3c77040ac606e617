/*
 * Walks a linked list of ListNodes and returns the nodes themselves. It keeps the last returned
 * node so that remove can unlink it from the owner's list. next is not set by the constructor, so
 * hasNext stays false until a start node is assigned.
 */
package app.ui;

import java.util.Iterator;

public final class NodeIterator implements Iterator {
    public final EntryIterable owner;

    public ListNode next;
    public ListNode last;

    public NodeIterator(EntryIterable owner) {
        this.owner = owner;
    }

    @Override
    public final boolean hasNext() {
        return next != null;
    }

    @Override
    public final void remove() {
        // Before the first call to next, last is null and remove does nothing; removing the head
        // only moves owner.head forward.
        ListNode m = last;
        if (m != null) {
            EntryIterable list = owner;
            if (m == list.head) {
                list.head = next;
            } else {
                ListNode prev = m.prev;
                prev.next = next;
                // A null successor means the removed node was the tail, and only the predecessor's
                // link changes.
                if (next != null) next.prev = prev;
            }
        }
    }

    @Override
    public final Object next() {
        ListNode m = next;
        last = m;
        next = m.next;
        return m;
    }
}
