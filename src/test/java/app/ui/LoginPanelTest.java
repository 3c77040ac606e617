/*
 * Drives LoginPanel end to end against a local ServerSocket. Typed keys reach the name field, and
 * login connects to the host and port taken from ServerSettings. Choosing a world moves the
 * session to stage 11, and a hand-built ticket read through SpawnDataPacket then moves it to stage
 * 12. A later disconnect sets stage 2. The accept and the client reads use 10-second timeouts, so
 * a stalled login fails instead of hanging.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import org.junit.jupiter.api.Test;

class LoginPanelTest {
    @Test
    void typedNameGoesToTheLoginAndTheLoginConnectsToTheServerOfTheSetting() throws Exception {
        Main main = new Main();
        main.gui = new Dialogs();
        // Both saved-credential strings are emptied so the panel starts with no remembered login.
        SavedCredentials.usernames = SavedCredentials.keys = "";
        LoginPanel panel = new LoginPanel();
        main.gui.addChild(panel);
        for (char c : "ash".toCharArray()) {
            main.keyTyped(c);
        }
        assertEquals("ash", panel.nameInput.text.toString());

        // Port 0 takes any free port, and a backlog of 1 on the loopback address covers the single
        // connection this test expects.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServerSettings.host = "localhost";
            ServerSettings.port = server.getLocalPort();
            server.setSoTimeout(10000);
            panel.login();
            try (Socket client = server.accept()) {
                // The connection opens with its hello in the clear: length 7, type 0, the revision.
                client.setSoTimeout(10000);
                ByteBuffer hello = ByteBuffer.wrap(new DataInputStream(client.getInputStream()).readNBytes(7)).order(ByteOrder.LITTLE_ENDIAN);
                assertEquals(7, hello.getShort());
                assertEquals(0, hello.get());
                assertEquals(Revision.revisionNumber, hello.getInt());

                // a world chosen from the list waits for its ticket, which names the game server
                NetworkSession session = panel.session;
                // The session's socket is filled in asynchronously, so this polls every 50 ms for
                // up to 100 tries, about five seconds.
                for (int i = 0; i < 100 && session.socket == null; i++) {
                    Thread.sleep(50);
                }
                Part world = new Part((byte) 1, "home", new byte[4], "", 0, 0, 0, false);
                session.parts = new Part[] {world};
                new PartSelectAction(panel, world).run();
                // Choosing the world moves the session to stage 11, where it waits for the ticket.
                assertEquals(11, session.stage);
                ByteBuffer ticket = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
                // Of the ticket's fields, the checks below rely on 42, which ends up in
                // session.progress, and on 9, which becomes the port of the world's first entry.
                ticket.put(ConnectError.SUCCESS.code).putInt(42).put((byte) 1).put((byte) 7).put((byte) 1).put((byte) 1).put((byte) 7);
                ticket.putShort((short) 0).putInt(0).put((byte) 1).putShort((short) 4).put(new byte[] {127, 0, 0, 1}).putShort((short) 0).putShort((short) 9).putInt(1);
                ticket.flip();
                GameConnection connection = session.socket;
                SpawnDataPacket packet = new SpawnDataPacket(connection, ticket);
                packet.read();
                packet.handle();
                assertEquals(12, session.stage);
                assertSame(world, session.current);
                assertEquals(9, world.entries[0].port);
                assertEquals(42, session.progress);

                // the server going away later is reported: stage 2, which the login panel shows as the lost connection
                GameClient.session = session;
                // The socket, session stage 10 and connection state 2 are set by hand, so
                // onDisconnect starts from a known state and must move the session to stage 2.
                session.socket = connection;
                session.stage = 10;
                connection.state = 2;
                connection.onDisconnect();
                assertEquals(2, session.stage);
            }
        }
    }
}
