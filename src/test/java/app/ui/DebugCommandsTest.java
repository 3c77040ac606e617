/*
 * Checks two debug commands. dialogtest prints a text looked up by its id on the console even with
 * no world. evodebug raises the first party member to the level of its species' first evolution
 * and gives it the evolved species.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class DebugCommandsTest {
    @Test
    void dialogtestPrintsTheTextOnTheConsoleWithoutAWorld() {
        // Registers text under id 424242 so that the command has something to print.
        Strings4.put(424242, "Hello there");
        // With no world, the text goes to the console, read back as its last line.
        GameClient.world = null;
        new DialogTestCommand().execute(new String[] {"/dialogtest", "424242"});
        assertEquals("Hello there", Console.instance.lines.get(Console.instance.lines.size() - 1)[0]);
    }

    @Test
    void evodebugEvolvesTheFirstPartyMemberAtItsFirstEvolutionsLevel() {
        PokemonData base = new PokemonData((short) 1);
        PokemonData evolved = new PokemonData((short) 2);
        // The base species evolves into the second one at level 16.
        base.evolutions.add(new Evolution(evolved, (short) 16));
        SpeciesRegistry.getInstance().byId.put((short) 1, base);
        Creature creature = new Creature(5);
        creature.speed = 1;
        // The command reaches the party through the global game handle and client holder, so both
        // are set.
        GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        GameClient.clientHolder = new ClientHolder();
        UnitCard card = new UnitCard(creature);
        GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY).addEntry(card);
        new EvolveDebugCommand().execute(new String[] {"/evodebug"});
        // The level jumps from 5 to 16, the evolution's level.
        assertEquals(16, card.level);
        assertSame(evolved, card.stats);
    }
}
