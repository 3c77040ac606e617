/*
 * Checks InfoBlock.matchesMask for several permission and rank pairs, including that rank 255
 * passes LEADER.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class InfoBlockTest {
    @Test
    void rankMaskMatchesOnlyBitsTheRankHoldsAndLeaderMatchesAll() {
        InfoBlock guild = new InfoBlock(1, "", "", 0, "", 0, (short) 1, (short) 0, (short) 0, (short) 0, (short) 6, 0, new String[6]);
        // The same permission, PROMOTE, passes for rank 2 and fails for rank 1, so the answer
        // depends on the rank value and not only on the permission.
        assertTrue(guild.matchesMask(GuildPermission.PROMOTE, (short) 2));
        assertFalse(guild.matchesMask(GuildPermission.PROMOTE, (short) 1));
        assertTrue(guild.matchesMask(GuildPermission.INVITE, (short) 1));
        assertFalse(guild.matchesMask(GuildPermission.KICK, (short) 1));
        assertTrue(guild.matchesMask(GuildPermission.LEADER, (short) 255));
    }
}
