/*
 * Lets implementers supply iteration through createIterator, which the default iterator() simply
 * forwards to.
 */
package app.ui;

import java.io.Serializable;
import java.util.Iterator;

public interface SerialIterable extends Iterable, Serializable {
    @Override
    default Iterator iterator() {
        return createIterator();
    }

    Iterator createIterator();
}
