/*
 * A shared, mutable set of bike ids; isSpecial boxes the id as a Short, so only ids added to
 * special match.
 */
package app.ui;

import java.util.HashSet;

/**
 * The bikes drawn in two parts, one under the rider and one over the hair. No item data names
 * them, so the set starts empty.
 */
public final class BikeTypes {
    public static final HashSet<Short> special = new HashSet<>();

    public static boolean isSpecial(short bikeId) {
        return special.contains(bikeId);
    }
}
