/*
 * Opens a TextInputWindow for a request, types a reply and presses Enter twice. It checks that
 * exactly one ByteStringPacket, carrying the request's flag and the text, is queued on the
 * session's connection.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.Input.Keys;
import java.nio.channels.SocketChannel;
import org.junit.jupiter.api.Test;

class TextRequestWindowTest {
    @Test
    void enterAnswersTheRequestWithTheTypedTextOnce() throws Exception {
        GameContext session = new GameContext(null, 1, new byte[0]);
        // A loop that neither runs nor takes connections, so packets stay in pendingPackets.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        CompressedConnection connection = new CompressedConnection(channel, loop, session, null);
        session.outbox = connection;
        // The window finds the connection through the static gameHandle, which is reset in finally
        // so later tests do not see it.
        GameClient.gameHandle = session;
        try {
            TextInputWindow window = new TextInputWindow((byte) 9, "Name?");
            window.payload.filterString("Bo");
            window.handleKey(Keys.ENTER);
            // The second Enter must not queue another packet.
            window.handleKey(Keys.ENTER);
            assertEquals(1, connection.pendingPackets.size());
            ByteStringPacket sent = (ByteStringPacket) connection.pendingPackets.getLast();
            assertEquals(9, sent.flag);
            assertEquals("Bo", sent.text);
        } finally {
            GameClient.gameHandle = null;
            channel.close();
        }
    }
}
