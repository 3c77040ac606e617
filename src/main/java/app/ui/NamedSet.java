/*
 * Pairs a name with a set of items, storing the given HashSet itself, not a copy.
 */
package app.ui;

import java.util.HashSet;
import java.util.Set;

public final class NamedSet {
    public String name;
    public Set items;

    public NamedSet(String name, HashSet items) {
        this.name = name;
        this.items = items;
    }
}
