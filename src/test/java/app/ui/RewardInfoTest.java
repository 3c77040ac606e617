/*
 * Checks reward descriptions by type. Type 10 formats an integer with two decimals. Type 18
 * expands a string placeholder from the string table. Types 26 and 99 give an empty string here.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class RewardInfoTest {
    @Test
    void descriptionsFollowTheRewardType() {
        // 12345 is shown as 123.45.
        assertEquals("123.45", new RewardInfo((byte) 0, (byte) 10, 12345).getDescription());
        // Registers string 4711 so the placeholder has text to expand into.
        Strings4.put(4711, "Route 1");
        assertEquals("to Route 1", new RewardInfo((byte) 0, (byte) 18, "to {STRING_4711}").getDescription());
        // Message stores are looked up by the reward's group; without one the text is empty.
        assertEquals("", new RewardInfo((byte) 0, (byte) 26, (short) 1, (short) 0, (short) 0).getDescription());
        assertEquals("", new RewardInfo((byte) 0, (byte) 99, (short) 1).getDescription());
    }
}
