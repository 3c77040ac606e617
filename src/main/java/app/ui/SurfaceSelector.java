/*
 * An interface with two methods: how many choices there are, and which choice fits a given target.
 */
package app.ui;

/**
 * Picks which of a CompositeLayout's child surfaces draws for a target's state.
 */
public interface SurfaceSelector {
   int getCount();

   int select(Readable target);
}
