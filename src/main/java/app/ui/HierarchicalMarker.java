/*
 * Named marker that can hold child markers, searched depth-first by marker or by name. Equality
 * and hashing use only the name, so two markers with the same name are equal whatever their
 * children. Children sit in a copy-on-write list, so each walk in the contains methods and
 * toString iterates a snapshot unaffected by concurrent adds or removes.
 */
package app.ui;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class HierarchicalMarker implements Marker {
    private static final long serialVersionUID = -2849567615646933777L;
    public final String name;
    /**
     * Walks cast each child to HierarchicalMarker, so only that type may be added here.
     */
    public final CopyOnWriteArrayList children = new CopyOnWriteArrayList();

    public HierarchicalMarker(String name) {
        if (name != null) {
            this.name = name;
        } else {
            throw new IllegalArgumentException("A marker name cannot be null");
        }
    }

    /**
     * Returns true if this marker equals other by name, or else if any descendant does. A null
     * other throws IllegalArgumentException before any walk.
     */
    public final boolean containsMarker(Marker other) {
        if (other != null) {
            if (this.equals(other)) {
                return true;
            } else {
                boolean hasChildren = this.children.size() > 0;

                if (hasChildren) {
                    for (Marker child : (CopyOnWriteArrayList<Marker>) this.children) {
                        if (((HierarchicalMarker) child).containsMarker(other)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } else {
            throw new IllegalArgumentException("Other cannot be null");
        }
    }

    /**
     * Same walk as containsMarker, but it compares each node's name string directly with other.
     */
    public final boolean containsName(String other) {
        if (other != null) {
            if (this.name.equals(other)) {
                return true;
            } else {
                boolean hasChildren = this.children.size() > 0;

                if (hasChildren) {
                    for (Marker child : (CopyOnWriteArrayList<Marker>) this.children) {
                        if (((HierarchicalMarker) child).containsName(other)) {
                            return true;
                        }
                    }
                }
                return false;
            }
        } else {
            throw new IllegalArgumentException("Other cannot be null");
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other == null) {
            return false;
        } else if (!(other instanceof Marker)) {
            return false;
        } else {
            Marker marker = (Marker) other;
            return this.name.equals(((HierarchicalMarker) marker).name);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the name alone, which keeps the hash consistent with equals.
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // Only direct children are listed, not grandchildren. For example, a with children b and c
        // prints as "a [ b, c ]".
        boolean hasChildren = this.children.size() > 0;

        if (!hasChildren) {
            return this.name;
        } else {
            Iterator iterator = this.children.iterator();
            StringBuilder builder;
            (builder = new StringBuilder(this.name)).append(' ').append("[ ");

            while (iterator.hasNext()) {
                Marker child = (Marker) iterator.next();
                builder.append(((HierarchicalMarker) child).name);
                // The separator goes only between entries, so no comma trails the last name.
                if (iterator.hasNext()) {
                    builder.append(", ");
                }
            }

            builder.append(" ]");
            return builder.toString();
        }
    }
}
