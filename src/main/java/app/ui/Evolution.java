/*
 * Pairs the species a unit evolves into with the level the unit must reach, both fixed at
 * construction.
 */
package app.ui;

/**
 * One way a species evolves: into another species once a unit reaches the required level.
 */
public final class Evolution {
    public final PokemonData into;
    public final short requiredLevel;

    public Evolution(final PokemonData into, final short requiredLevel) {
        this.into = into;
        this.requiredLevel = requiredLevel;
    }
}
