/*
 * Checks that the help command writes one console line per registered command, in the registry's
 * order, and that clear empties the shared console.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ConsoleCommandsTest {

    @Test
    void helpListsTheRegisteredCommandsAndClearEmptiesTheConsole() {
        // Console.instance is shared between tests, so it is emptied first to make the count
        // exact.
        Console.instance.lines.clear();
        new HelpCommand().execute(new String[] {"help"});
        assertEquals(ConsoleCommandRegistry.INSTANCE.commands.size(), Console.instance.lines.size());
        // The line order follows the registry, with "ba" first and "raidanimtest" at index 21.
        assertEquals("ba", Console.instance.lines.get(0)[0]);
        assertEquals("raidanimtest", Console.instance.lines.get(21)[0]);

        new ClearCommand().execute(new String[] {"clear"});
        assertTrue(Console.instance.lines.isEmpty());
    }
}
