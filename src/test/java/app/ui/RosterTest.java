/*
 * Checks that adding a card to the party team and then removing it raises and lowers the static
 * Roster count.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RosterTest {
    @Test
    void thePartyRegistryKeepsTheCountThatTheScenesDrawIconsFor() {
        // Species 1 goes into the shared registry before the card for id 1 is built.
        SpeciesRegistry.getInstance().byId.put((short) 1, new PokemonData((short) 1));
        PartyTeam party = new PartyTeam();
        UnitCard card = new UnitCard((short) 1);
        party.addEntry(card);
        assertEquals(1, Roster.count);
        party.removeById(card.id);
        assertEquals(0, Roster.count);
    }
}
