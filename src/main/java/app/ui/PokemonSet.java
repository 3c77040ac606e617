package app.ui;

/**
 * A lineup of the player's creatures that the session keeps for one kind of team.
 */
public final class PokemonSet {
}
