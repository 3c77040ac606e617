/*
 * Holds one target species id, fixed at construction.
 */
package app.ui;

/**
 * A link from a species to another that its tree (NodeIndex) shows, as PokemonData.moves holds
 * them; no data file that the client ships fills that list, so it starts empty.
 */
public final class SpeciesLink {
    public final short targetId;

    public SpeciesLink(short targetId) {
        this.targetId = targetId;
    }
}
