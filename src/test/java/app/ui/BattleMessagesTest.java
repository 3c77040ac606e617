/*
 * Feeds raw packet frames through PacketRouter and checks their effect on the client: battle-state
 * messages, creature updates of party members, match-round scoring and the end of a battle. Each
 * frame starts with the packet's position in PacketRouter.PACKETS, looked up by name. A fresh
 * client holder and session are swapped in before each test, and afterward they are restored and
 * the world cleared.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class BattleMessagesTest {
    private ClientHolder holder;
    private GameContext handle;

    @BeforeEach
    void openClient() {
        this.holder = GameClient.clientHolder;
        this.handle = GameClient.gameHandle;
        GameClient.clientHolder = new ClientHolder();
        GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
    }

    @AfterEach
    void closeClient() {
        GameClient.world = null;
        GameClient.clientHolder = this.holder;
        GameClient.gameHandle = this.handle;
    }

    /** A battle-state message of one side that shows no one (tag NULL), in phase START. */
    private static NetworkTask battleState(int battleId) {
        ByteBuffer frame = ByteBuffer.allocate(32);
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("MatchState"));
        frame.put((byte) 1).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0).put((byte) 0);
        // battleId goes into the body as an int, so the frames of the two calls in the test differ
        // only there.
        frame.putInt(battleId).putShort((short) 0).put((byte) 0).put((byte) 0).put((byte) 0).putInt(0);
        frame.put((byte) GameMode.NULL.ordinal()).put((byte) 0).flip();
        return PacketRouter.route(frame, null, false);
    }

    @Test
    void aBattleStateMessageInstallsItsBattleAndAnOpenBattleIsNotReplaced() {
        battleState(7).run();
        BattleState first = GameClient.world;
        assertEquals(BattlePhase.START, first.getPhase());
        assertEquals(1, first.battlers.length);

        // A second state with another id arrives while a battle is open and leaves the first
        // battle in place.
        battleState(8).run();
        assertSame(first, GameClient.world);
    }

    /** A creature of id 1 in the session's party. */
    private static UnitCard partyMember(PartyTeam party) {
        // The card's species, 1, is registered first. The card's heldItem is set to PARTY, the key
        // under which the party is then stored in the session.
        SpeciesRegistry.getInstance().byId.put((short) 1, new PokemonData((short) 1));
        UnitCard card = new UnitCard((short) 1);
        card.source.heldItem = ConstantsKeys.PARTY;
        party.addEntry(card);
        GameClient.gameHandle.putTeam(ConstantsKeys.PARTY, party);
        return card;
    }

    /** A creature update of the card with the given flags; its values follow. */
    private static ByteBuffer creatureUpdate(UnitCard card, int flags) {
        ByteBuffer frame = ByteBuffer.allocate(32);
        frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("CreatureUpdatePacket"));
        // The buffer is returned unflipped at its write position, so callers can append the
        // flagged values before route flips it.
        return frame.putInt(card.id).putInt(flags);
    }

    /** Runs the message as the session's connection receives it. */
    private static void route(ByteBuffer frame) throws Exception {
        // The loop's select loop and enqueue are overridden to do nothing, so routing the frame
        // runs only the packet itself on an open, unconnected, non-blocking channel.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        try (SocketChannel channel = SocketChannel.open()) {
            channel.configureBlocking(false);
            frame.flip();
            PacketRouter.route(frame, new CompressedConnection(channel, loop, GameClient.gameHandle, null), false).run();
        }
    }

    @Test
    void aCreatureUpdateGivesThePartyMemberTheSentHealthAndContestBytes() throws Exception {
        UnitCard card = partyMember(new PartyTeam());
        // Flag 0x8 carries one short, here 33, which lands in friendship. Flag 0x40000 carries
        // five shorts, 1 to 5, which fill the contest fields from contestCool (1) to contestTough
        // (5). The values follow in that flag order.
        ByteBuffer frame = creatureUpdate(card, 0x8 | 0x40000).putShort((short) 33);
        for (short value = 1; value <= 5; value++) {
            frame.putShort(value);
        }
        route(frame);
        assertEquals(33, card.source.friendship);
        assertEquals(1, card.source.contestCool);
        assertEquals(5, card.source.contestTough);
    }

    @Test
    void aCreatureMovedToATeamNotLoadedYetLeavesThePartyAndTakesTheRestOfTheUpdate() throws Exception {
        PartyTeam party = new PartyTeam();
        UnitCard card = partyMember(party);
        // Flag 0x40 adds a team byte, here PC's ordinal, and a short. With 0x8 written before it,
        // the update sets friendship 33 as well as moving the card off the party.
        route(creatureUpdate(card, 0x8 | 0x40).putShort((short) 33).put((byte) ConstantsKeys.PC.ordinal()).putShort((short) 3));
        assertEquals(ConstantsKeys.PC, card.source.heldItem);
        assertNull(party.findById(card.id));
        assertEquals(33, card.source.friendship);
    }

    @Test
    void aMatchRoundGivesTheHigherScoreTwoPointsAndATieOneToEach() {
        BattleState battle = new BattleState(BattleKind.STANDARD, BattlePhase.START, 0, (byte) 0, (byte) 1, BattleTerrain.GRASS, BattleType.NORMAL, (byte) -1, (short) 0, null, true, (byte) -1, (byte) -1, (byte) 0, Key.EMPTY, ConditionKind.EMPTY, ModifierFormat.SINGLE, Group.EMPTY, (byte) 0, (byte) 1, false, new Unit[0], new Unit3[0][], false);
        ActionQueue queue = new ActionQueue(Dialogs.instance, battle);
        byte[][] scores = {{3, 1, 2}, {3, 0, 5}};
        byte[] points = new byte[2];
        // In each row the higher score gets 2 points and a tie gives 1 to each side. 3-3 gives 1
        // each, 1-0 gives side 0 two, and 2-5 gives side 1 two, for 3 points each. Each row also
        // queues one entry.
        for (int row = 0; row < 3; row++) {
            StripeRenderer.processRow(queue, row, scores, points);
        }
        assertArrayEquals(new byte[] {3, 3}, points);
        assertEquals(3, queue.queue.size());
    }

    @Test
    void theEndOfABattleShowsItsLastMessageOnTheScreensMessageLine() {
        BattleState battle = new BattleState(BattleKind.STANDARD, BattlePhase.START, 0, (byte) 0, (byte) 1, BattleTerrain.GRASS, BattleType.NORMAL, (byte) -1, (short) 0, null, true, (byte) -1, (byte) -1, (byte) 0, Key.EMPTY, ConditionKind.EMPTY, ModifierFormat.SINGLE, Group.EMPTY, (byte) 0, (byte) 1, false, new Unit[0], new Unit3[0][], false);
        GameClient.world = battle;
        ActionQueue queue = new ActionQueue(Dialogs.instance, battle);
        // BufferedScene is sent as its index byte alone. Running it only queues an event on the
        // world; the battle ends and the heading changes only once that event is applied and the
        // queue updated.
        PacketRouter.route(ByteBuffer.wrap(new byte[] {(byte) Arrays.asList(PacketRouter.PACKETS).indexOf("BufferedScene")}), null, false).run();
        battle.queuedEvents.poll().apply(queue);
        queue.update(0F);
        assertEquals(Strings4.getString(5000), queue.heading.getText());
        assertTrue(battle.ended);
    }
}
