/*
 * Each test starts from a login screen whose panel already holds a name and password, with
 * ServerSettings pointing at a fresh loopback ServerSocket. The consent test checks that
 * CONSENT_ERROR with a pending request replaces the panel with the consent screen and ends the
 * session. It then checks that back restores the panel without starting a session, and that accept
 * starts a new login carrying the consent and the typed name. The name prompt test feeds a
 * StringResponse in, then checks the overlay's note and that confirming queues the typed name.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The windows that the login server opens on the login screen: the consent screen and the name prompt. */
class LoginWindowsTest {
    ServerSocket server;
    Dialogs gui;
    LoginPanel panel;
    StateUpdater updater;

    @BeforeEach
    void loginScreen() throws Exception {
        // Port 0 takes any free port, and the backlog of 5 leaves room for the several connections
        // one test's repeated logins open.
        this.server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        ServerSettings.host = "localhost";
        ServerSettings.port = this.server.getLocalPort();
        // The renderer is a bare DesktopApplication whose runnables list starts empty.
        ClientContext.renderer = (DesktopApplication) SettingsScreenTest.bare(DesktopApplication.class, "runnables", new ArrayList<Runnable>());
        SavedCredentials.usernames = SavedCredentials.keys = "";
        this.gui = new Dialogs();
        this.panel = new LoginPanel();
        this.gui.addChild(this.panel);
        this.updater = new StateUpdater(this.panel);
        this.panel.nameInput.setText("misty", false);
        this.panel.passwordInput.setText("secret", false);
    }

    @AfterEach
    void close() throws Exception {
        // Closing the server and clearing both statics keeps one test's socket and session out of
        // the next.
        this.server.close();
        GameClient.session = null;
        ClientContext.renderer = null;
    }

    @Test
    void theConsentScreenTakesTheLoginsPlaceAndItsAcceptLogsInAgainWithTheAnswer() {
        // the login server asks for consent (region 0, whose rules show the screen) and ends the login
        this.panel.login();
        // The consent request is in place before CONSENT_ERROR is reported, the same order the
        // second login below uses.
        GameClient.session.request = new ConsentRequest((byte) 0, ConsentRequest.State.REQUIRED);
        this.updater.run();
        GameClient.session.setState(ConnectError.CONSENT_ERROR, 0);
        this.updater.run();
        ConsentScreen screen = this.gui.consentScreen;
        assertSame(this.gui, screen.parent);
        assertFalse(this.panel.visible);
        assertNull(GameClient.session);

        // back gives the login controls back and sends nothing
        ArrayUtil.runAll(screen.backButton.action.onActivate);
        assertNull(screen.parent);
        assertTrue(this.panel.visible);
        assertNull(GameClient.session);

        // accept logs in again, with the answer to go before the login
        this.panel.login();
        this.updater.run();
        GameClient.session.request = new ConsentRequest((byte) 0, ConsentRequest.State.REQUIRED);
        GameClient.session.setState(ConnectError.CONSENT_ERROR, 0);
        this.updater.run();
        screen = this.gui.consentScreen;
        ArrayUtil.runAll(screen.acceptButton.action.onActivate);
        assertNull(screen.parent);
        assertNull(this.gui.consentScreen);
        assertTrue(this.panel.visible);
        // The new session carries consent TRUE and the typed name misty as its message.
        assertEquals(Boolean.TRUE, GameClient.session.consent);
        assertEquals("misty", GameClient.session.message);
    }

    @Test
    void theNamePromptShowsTheServersNoteAndItsConfirmSendsTheTypedName() throws Exception {
        this.panel.login();
        NetworkSession session = GameClient.session;
        java.net.Socket client = this.server.accept();
        // The session's socket is filled in asynchronously, so this polls every 50 ms for up to
        // 100 tries.
        for (int i = 0; i < 100 && session.socket == null; i++) {
            Thread.sleep(50);
        }
        // the login server asks for a name (StringResponse): the plain form, with its note
        ByteBuffer prompt = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        // After the leading byte 0, the note is written with OutgoingPacket.writeString, the same
        // writer the client uses for its own packets.
        prompt.put((byte) 0);
        OutgoingPacket.writeString("your name", prompt);
        prompt.flip();
        StringResponse response = new StringResponse(session.socket, prompt);
        response.read();
        response.handle();
        this.updater.run();
        NamePromptOverlay overlay = this.panel.loadingOverlay;
        assertTrue(overlay.visible);
        assertSame(this.panel, overlay.parent);
        assertEquals("your name", overlay.noteField.text.toString());
        assertEquals(Strings4.get(1034), overlay.statusText.text.toString());

        overlay.nameField.setText("Rocky", false);
        ArrayUtil.runAll(overlay.confirmButton.action.onActivate);
        // peekLast returns the most recently queued packet, which is the one the confirm button
        // just added.
        StringPacket sent = (StringPacket) session.socket.pendingPackets.peekLast();
        assertEquals("Rocky", sent.text);
        // Confirming both marks the overlay hidden and clears its visible flag.
        assertTrue(overlay.hidden);
        assertFalse(overlay.visible);
        client.close();
    }
}
