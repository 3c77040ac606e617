/*
 * Checks the login panel's saved-login list against the credentials file. Removing the selected
 * entry rewrites both the file and the list. A server reply to a login that asked to be saved adds
 * an entry, and that entry's key is then sent in the login packet in place of a password. Both
 * tests point the config directory at a new temporary directory.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class SavedLoginRemovalTest {
    @Test
    void removingTheSelectedSavedLoginForgetsItAndShowsTheRest() throws Exception {
        AppPaths.configDir = Files.createTempDirectory("config").toFile();
        PropertiesIO.loadConfig(new File(AppPaths.configDir, "savedcredentials.properties").getAbsolutePath(), SavedCredentials.class);
        ArrayList entries = new ArrayList();
        entries.add(new LookupKey("ash", Base64.encode(new byte[]{1})));
        entries.add(new LookupKey("misty", Base64.encode(new byte[]{2})));
        SavedCredentials.saveCredentials(entries);

        new Dialogs();
        LoginPanel panel = new LoginPanel();
        // reload reads the saved credentials into the panel, one child per entry.
        panel.reload();
        assertEquals(2, panel.cursorSource.getChildCount());

        // with no login selected nothing is removed
        new RemoveSavedEntryTask(panel).run();
        // Both entries remain in the file.
        assertEquals(2, SavedCredentials.loadCredentials().size());

        // Selecting the first entry, ash, makes it the one that is removed.
        panel.cursorSource.select(0, EventKind.CLICKED);
        new RemoveSavedEntryTask(panel).run();
        assertEquals(1, SavedCredentials.loadCredentials().size());
        // misty moves up to index 0 of the panel's list.
        assertEquals("misty", ((LookupKey) panel.savedLogins.get(0)).name);
        assertEquals(1, panel.cursorSource.getChildCount());
    }

    @Test
    void theLoginThatTheServerSavedIsListedAndChoosingItLogsInWithItsKeyInPlaceOfThePassword() throws Exception {
        AppPaths.configDir = Files.createTempDirectory("config").toFile();
        PropertiesIO.loadConfig(new File(AppPaths.configDir, "savedcredentials.properties").getAbsolutePath(), SavedCredentials.class);
        ArrayList<Runnable> posted = new ArrayList<>();
        // The renderer is a bare application whose runnables list is the test's own list, so work
        // posted to it can be run by hand.
        ClientContext.renderer = (DesktopApplication) SettingsScreenTest.bare(DesktopApplication.class, "runnables", posted);
        new Dialogs();
        LoginPanel panel = new LoginPanel();
        assertEquals(0, panel.cursorSource.getChildCount());

        // the login server answers a login that asked to be saved with its name and a key
        ByteBuffer entry = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // Name, then Base64 key, each written by the outgoing packet's string writer into a
        // little-endian buffer.
        OutgoingPacket.writeString("ash", entry);
        OutgoingPacket.writeString(Base64.encode(new byte[]{7, 8}), entry);
        entry.flip();
        NetworkSession saving = new NetworkSession("ash", "secret", true, null) {
        };
        // Reading parses the name and key. The panel shows the entry only after the posted
        // runnables run.
        EntryUpdatePacket packet = new EntryUpdatePacket((GameConnection) SettingsScreenTest.bare(GameConnection.class, "session", saving), entry);
        packet.read();
        packet.handle();
        // Runs the posted work on this thread, after which the panel lists the new login.
        posted.forEach(Runnable::run);
        assertEquals(1, panel.cursorSource.getChildCount());

        // choosing it fills in its name, and the login shows its key, with no password typed
        panel.cursorSource.select(0, EventKind.CLICKED);
        assertEquals("ash", panel.nameInput.text.toString());
        // A loopback server socket on port 0 gets a free port from the system, giving login a
        // reachable address with a backlog of 1.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ServerSettings.host = "localhost";
            ServerSettings.port = server.getLocalPort();
            // login stores the session it builds on the panel, which the packet below reads from.
            panel.login();
            NetworkSession session = panel.session;
            ClientSettings.lang = "en";
            ByteBuffer login = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
            // Writes the payload built from that session's fields into a little-endian buffer,
            // then flips it to read from the start.
            new LoginPacket(session.message, session.label, false, session.enabled, session.callback).writePayload(login);
            login.flip();
            // The name is a short length followed by its bytes.
            byte[] name = new byte[login.getShort()];
            login.get(name);
            assertEquals("ash", new String(name));
            // the remember byte and the machine id, then the branch of a saved login: its key
            login.get();
            // The machine id length is read unsigned by masking with 255, and its bytes are
            // skipped.
            int machineIdLength = login.get() & 255;
            login.position(login.position() + machineIdLength);
            // A byte of 1 comes next, then a one-byte key length and the key bytes 7 and 8 from
            // the server's reply.
            assertEquals(1, login.get());
            byte[] key = new byte[login.get()];
            login.get(key);
            assertArrayEquals(new byte[]{7, 8}, key);
            // Clears the static renderer so later code does not post into this test's list.
            ClientContext.renderer = null;
        }
    }
}
