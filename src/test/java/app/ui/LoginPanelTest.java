package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
        ListPanel panel = new ListPanel();
        main.gui.addChild(panel);
        for (char c : "ash".toCharArray()) {
            main.keyTyped(c);
        }
        assertEquals("ash", panel.nameInput.text.toString());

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
            }
        }
    }
}
