package app.ui;

/**
 * One entry of a SpeciesData node's moves.
 */
public final class MoveEntry {
}
