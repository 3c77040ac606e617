package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import org.junit.jupiter.api.Test;

class LoginPanelTest {
    @Test
    void typedNameGoesToTheLoginAndTheLoginConnectsToTheServerOfTheSetting() throws Exception {
        Main main = new Main();
        main.gui = new Dialogs();
        ListPanel panel = new ListPanel();
        main.gui.add(panel);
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
                assertEquals(InetAddress.getLoopbackAddress(), client.getInetAddress());
            }
        }
    }
}
