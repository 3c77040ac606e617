/*
 * Builds a one-creature party in a fresh game context and routes a hand-built update frame through
 * the packet router. It then checks that the card sits in slot 3 of the party's slot array and
 * that slot 0 is empty.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.ByteBuffer;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** A team shows each creature at the slot that the server's update gives it (Creature.attack). */
class PartySlotTest {
    @Test
    void theServerMovesACreatureToAnotherSlotOfItsTeam() throws Exception {
        // The static game handle is swapped in here and restored in finally, so later tests keep
        // their own context.
        GameContext previous = GameClient.gameHandle;
        GameContext game = GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        try {
            SpeciesRegistry.getInstance().byId.put((short) 1, new PokemonData((short) 1));
            Creature creature = new Creature(42);
            creature.speed = 1;
            creature.heldItem = ConstantsKeys.PARTY;
            UnitCard card = new UnitCard(creature);
            Team party = game.getTeamByType(ConstantsKeys.PARTY);
            party.addEntry(card);

            // target 42, flag 0x40: team PARTY (code 0), slot 3
            ByteBuffer frame = ByteBuffer.allocate(16);
            // The first byte is the packet's index in the router's name table, found by name
            // rather than written as a fixed number.
            frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("CreatureUpdatePacket"));
            // Fields go in big-endian, the ByteBuffer default. 1 + 4 + 4 + 1 + 2 gives 12 bytes,
            // and flip sets the limit to those 12.
            frame.putInt(42).putInt(0x40).put((byte) 0).putShort((short) 3).flip();
            // The connection is a bare instance with only its session field set, to the test's
            // game context.
            PacketRouter.route(frame, (CompressedConnection) SettingsScreenTest.bare(CompressedConnection.class, "session", game), false).handle();

            assertSame(card, party.getSlotArray()[3]);
            assertNull(party.getSlotArray()[0]);
        } finally {
            GameClient.gameHandle = previous;
        }
    }
}
