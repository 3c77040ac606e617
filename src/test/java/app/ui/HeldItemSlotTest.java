/*
 * Checks the requests that item and shop widgets queue. Each test runs against a session whose
 * outbox is a CompressedConnection, so the packet a widget sends is read back from pendingPackets.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.channels.SocketChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HeldItemSlotTest {
    GameContext session;
    CompressedConnection connection;

    @BeforeEach
    void openSession() throws Exception {
        session = new GameContext(null, 1, new byte[0]);
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        connection = new CompressedConnection(channel, loop, session, null);
        session.outbox = connection;
        GameClient.gameHandle = session;
    }

    @AfterEach
    void closeSession() throws Exception {
        GameClient.gameHandle = null;
        connection.channel.close();
    }

    @Test
    void droppingAnItemOnAUnitsSlotAsksToGiveItAndAnEmptyDropTakesItBack() {
        // Species 1 is registered before the creature and its slot are built.
        SpeciesRegistry.getInstance().byId.put((short) 1, new PokemonData((short) 1));
        Creature creature = new Creature(42);
        creature.speed = 1;
        creature.gender = UnitRole.REGULAR;
        PokemonSlotWidget slot = new PokemonSlotWidget(null, new UnitCard(creature), null, (short) 0);

        // Dropping an item queues an EquipRequest for unit 42 with item 150 and the creature's
        // role. The slot's icon frame becomes 7, the first argument of the TimedEvent.
        slot.setItem(new ItemEntry2(new TimedEvent(7, (short) 150, (short) 1, null, (byte) 1, (byte) 0)));
        EquipRequest give = (EquipRequest) connection.pendingPackets.getLast();
        assertEquals(42, give.unitId);
        assertEquals(150, give.itemId);
        assertEquals(UnitRole.REGULAR, give.role);
        assertEquals(7, slot.iconFrame);

        // An empty drop queues a request with item -1 and sets the icon frame back to 0.
        slot.setItem(null);
        EquipRequest takeBack = (EquipRequest) connection.pendingPackets.getLast();
        assertEquals(-1, takeBack.itemId);
        assertEquals(0, slot.iconFrame);
    }

    @Test
    void buyingOneOfAnOfferAsksForItAtOnce() {
        // Choosing index 1 of the purchase confirmation queues an EntryRequest for offer 12 with
        // count 1.
        new BuyConfirm("Potion", new ShopItem(12, 300)).onIndex(1);
        EntryRequest sent = (EntryRequest) connection.pendingPackets.getLast();
        assertEquals(12, sent.entryId);
        assertEquals(1, sent.count);
    }
}
