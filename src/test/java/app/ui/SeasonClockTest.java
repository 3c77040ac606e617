/*
 * Feeds a hand-built SpawnDataPacket body through read() and handle() on a GameConnection whose
 * channel is never connected and whose loop does nothing, then checks the hour and minute that
 * SeasonClock.INSTANCE reports and the time band that the next Dialogs.update() works out from
 * them. The clock is one instance shared by every test, so its offsetA is saved first and put back
 * in the finally block whatever the assertions do.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import org.junit.jupiter.api.Test;

/** The season clock counts from the base that the world's ticket (SpawnDataPacket) carries. */
class SeasonClockTest {
    @Test
    void theWorldsTicketSetsTheClocksBaseAndTheNextFrameItsTimeBand() throws Exception {
        SeasonClock clock = SeasonClock.INSTANCE;
        int before = clock.offsetA;
        NetworkSession session = new NetworkSession("ash", "secret", false, null) {
        };
        session.parts = new Part[] {new Part((byte) 1, "home", new byte[4], "", 0, 0, 0, false)};
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        try (SocketChannel channel = SocketChannel.open()) {
            channel.configureBlocking(false);
            GameConnection connection = new GameConnection(channel, loop, session, null);
            // The world's time is 46 minutes and 7 seconds ago: four times that is 3:04 on the clock.
            int base = (int) (System.currentTimeMillis() / 1000L) - 46 * 60 - 7;
            // The base lies 2767 seconds back; four times that is 11068 seconds, or 3 h 4 min 28
            // s, so a few real seconds of delay before the reads still leave the minute at 4.
            ByteBuffer ticket = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            // The ticket starts with the SUCCESS code, then fixed fields; the base is the
            // little-endian int that follows the short 0.
            ticket.put(ConnectError.SUCCESS.code).putInt(42).put((byte) 1).put((byte) 7).put((byte) 1).put((byte) 1).put((byte) 7);
            ticket.putShort((short) 0).putInt(base).put((byte) 0).flip();
            SpawnDataPacket packet = new SpawnDataPacket(connection, ticket);
            packet.read();
            packet.handle();
            // Only offsetA is restored afterwards; hourOverride stays at -1 once the test ends.
            clock.hourOverride = -1;
            assertEquals(3, clock.getHourOfDay());
            assertEquals(4, clock.getClockSeconds() % 3600 / 60);
            // Hours 0 to 3 are the night band, 5, which the next frame works out.
            new Dialogs().update();
            assertEquals(5, clock.timeBand);
        } finally {
            clock.offsetA = before;
        }
    }
}
