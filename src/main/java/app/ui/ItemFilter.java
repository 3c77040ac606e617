/*
 * An implementation returns true for each entry that should stay listed; the entry is passed
 * untyped.
 */
package app.ui;

/**
 * Picks the item entries that a menu lists.
 */
public interface ItemFilter {
    boolean matches(Object entry);
}
