/*
 * Fieldless enum; FOG, like NONE, falls under "the rest" and leaves a weather-typed move normal.
 */
package app.ui;

/**
 * The battle weather that changes a weather-typed move (MoveInfo.resolveType, move 311):
 * sun makes it fire, the three kinds of rain water, sand rock, hail ice, the rest normal.
 */
public enum Elem {
   NONE, SUN, RAIN, SAND, FOG, HAIL, DOWNPOUR, STORM
}
