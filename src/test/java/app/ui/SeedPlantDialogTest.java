/*
 * Checks what SeedPlantDialog.plantSeeds queues for the server. Before each test a GameContext
 * gets a CompressedConnection over an unconnected non-blocking channel as its outbox, so the last
 * sent packet can be read back from pendingPackets. The context is also installed as the static
 * GameClient.gameHandle, which closeSession clears before closing the channel so later tests don't
 * inherit it.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.channels.SocketChannel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SeedPlantDialogTest {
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
        // Item bag 1 exists but holds nothing.
        session.itemBags[1] = new Table();
        GameClient.gameHandle = session;
    }

    @AfterEach
    void closeSession() throws Exception {
        GameClient.gameHandle = null;
        connection.channel.close();
    }

    @Test
    void plantingWithTooFewSeedsForTwoRoundsSendsOneRoundOfThePlottedSeeds() {
        SeedPlantDialog dialog = new SeedPlantDialog((byte) 7);
        dialog.plots[0].itemId = 150;
        dialog.plots[2].itemId = 150;
        dialog.plots[3].itemId = 151;
        dialog.plantSeeds();
        // Plot 1 stays empty: the expected data is a leading 1, then the three plotted ids in plot
        // order, each followed by a 0.
        ActionDataPacket sent = (ActionDataPacket) connection.pendingPackets.getLast();
        assertEquals(7, sent.action);
        assertArrayEquals(new byte[] {1, 0, (byte) 150, 0, (byte) 150, 0, (byte) 151, 0}, sent.data);
    }

    @Test
    void plantingWithEmptyPlotsCancels() {
        new SeedPlantDialog((byte) 7).plantSeeds();
        ActionDataPacket sent = (ActionDataPacket) connection.pendingPackets.getLast();
        assertArrayEquals(new byte[] {0}, sent.data);
    }
}
