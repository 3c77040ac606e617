/*
 * Checks the option tables built by the setup routine. The slot 10 table keyed 12 lists labels
 * 250000, 250001, 250003, 250004 and then label 53, skipping 250002, and defaults to its last
 * entry. Low keys are mirrored at key plus 120.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class OptionTableSetupTest {

    @Test
    void onlineStatusTablesLeaveOutTheirOwnStatusAndDefaultToTheLastEntry() {
        OptionTableSetup.setupPacketTables();
        TableStore store = TableStore.roomVersion;

        OptionTable withoutTwo = store.slots[10].data.get((byte) 12);
        assertArrayEquals(new String[] {Strings4.get(250000), Strings4.get(250001), Strings4.get(250003), Strings4.get(250004), Strings4.get(53)}, withoutTwo.strings);
        // Index 4 is the last of the five labels.
        assertEquals(4, withoutTwo.defaultIndex);

        // Tables 0..6 are copied to 120..126 with the same labels.
        assertArrayEquals(store.slots[0].data.get((byte) 3).strings, store.slots[0].data.get((byte) 123).strings);
    }
}
