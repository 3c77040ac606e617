/*
 * Holds one ordered, mutable list of creatures for a team kind.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * A lineup of the player's creatures that the session keeps for one kind of team.
 */
public final class PokemonSet {

	/** The creatures in lineup order; callers copy it under this set's lock. */
	public final List<Creature> pokemon = new ArrayList<>();

	/**
	 * Returns the live list, not a copy, so changes made through it alter the set.
	 */
	public List<Creature> getPokemon() {
		return this.pokemon;
	}
}
