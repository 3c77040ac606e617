/*
 * Makes species 2 the evolution of species 1 and gives species 2 a SpeciesLink back to species 1.
 * It then checks that NodeIndex still ends with three levels: species 1 on level 0, species 2 on
 * level -2 and the link on level -1.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EvolutionTreeTest {
    @Test
    void eachSpeciesStandsOnceOnItsLevelEvenWhenTheLinksLeadBack() {
        PokemonData first = new PokemonData((short) 1);
        PokemonData second = new PokemonData((short) 2);
        first.evolution = second;
        second.moves.add(new SpeciesLink((short) 1));
        SpeciesRegistry.getInstance().byId.put((short) 1, first);

        NodeIndex tree = new NodeIndex(first);

        assertEquals(first, tree.levels.get(0).itemsByName.get((short) 1));
        assertEquals(second, tree.levels.get(-2).itemsByName.get((short) 2));
        assertTrue(tree.levels.get(-1).linksById.containsKey((short) 1));
        assertEquals(3, tree.levels.size());
    }
}
