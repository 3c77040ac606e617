package app.ui;

import java.util.HashSet;

/**
 * A set of key codes; add returns false for a code already in the set.
 */
public final class KeySet extends HashSet<Integer> {
}
