/*
 * Walks the children of a ConfigNode through their next links and can unlink the node it last
 * returned, updating the list's firstChild and size to match.
 */
package app.ui;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class LinkedNodeIterator
  implements Iterator, Iterable
{
  public ConfigNode next;
  public ConfigNode last;
  public final ConfigNode list;

  public LinkedNodeIterator(ConfigNode list)
  {
    this.list = list;
    this.next = list.firstChild;
  }

  @Override
  public final boolean hasNext()
  {
    return this.next != null;
  }

  @Override
  public final Object next()
  {
    // last keeps the returned node so that remove knows what to unlink, and next is already moved
    // past it, so removing last does not cut off the rest of the walk.
    this.last = this.next;
    if (this.last != null) {
      this.next = this.last.next;
      return this.last;
    }
    throw new NoSuchElementException();
  }

  @Override
  public final void remove()
  {
    // A node with no previous is the head, so firstChild moves to its successor.
    if (this.last.previous == null) {
      ConfigNode f = this.last.next;
      this.list.firstChild = f;
      if (f != null)
        f.previous = null;
    }
    else {
      this.last.previous.next = this.last.next;
      if (this.last.next != null)
        this.last.next.previous = this.last.previous;
    }
    this.list.size -= 1;
  }

  @Override
  public final Iterator iterator()
  {
    // Returns itself, so a for-each over this object uses up the same single pass.
    return this;
  }
}
