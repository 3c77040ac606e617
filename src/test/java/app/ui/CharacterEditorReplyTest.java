/*
 * Opens the character editor in creation mode with no window and with the globals it needs built
 * by hand. It then saves a named character through a connection that is never connected. The first
 * save is refused and queues nothing; once the login flags hold the editor's palette index the
 * save queues a CharacterCreatePacket. A ReplyPacket routed in by hand closes the editor and
 * queues a SessionRequest carrying the reply's id. Every global that is set here is cleared in the
 * finally block.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** A new character from the editor that the game opened goes to the server, whose acceptance (ReplyPacket) closes the editor and plays it. */
class CharacterEditorReplyTest {
    @Test
    void aNewCharacterGoesOutAndItsAcceptanceClosesTheEditorAndPlaysIt() throws Exception {
        // Loads libGDX's native libraries before any of its classes that need them are used.
        GdxNativesLoader.load();
        // No window here: a GL and a display that do nothing, so the editor's blank textures can be made.
        java.lang.reflect.InvocationHandler nothing = (proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : method.getReturnType() == float.class ? 0f : null;
        com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = (com.badlogic.gdx.graphics.GL20) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.graphics.GL20.class}, nothing);
        com.badlogic.gdx.Gdx.graphics = (com.badlogic.gdx.Graphics) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.Graphics.class}, nothing);
        // The renderer's runnables field is this list, so anything posted to the renderer waits
        // here until the test runs it.
        ArrayList<Runnable> posted = new ArrayList<>();
        ClientContext.renderer = (DesktopApplication) SettingsScreenTest.bare(DesktopApplication.class, "runnables", posted);
        GameClient.clientHolder = new ClientHolder();
        ClientContext.graphics = (GraphicsHandler) SettingsScreenTest.bare(GraphicsHandler.class, "app", SettingsScreenTest.bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        // The current game handle is kept so that the finally block can put it back.
        GameContext previous = GameClient.gameHandle;
        GameContext game = GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        try {
            Dialogs dialogs = game.dialogs = new Dialogs();
            game.openEditor(CharacterEditMode.CREATION, 1, (byte) 0);
            // openEditor posts its work to the renderer, and running it and then updating the
            // dialogs puts the CustomizeWidget under them.
            posted.remove(0).run();
            dialogs.update();
            CustomizeWidget editor = (CustomizeWidget) ComponentFinder.findChild(dialogs, CustomizeWidget.class);
            assertSame(dialogs, editor.parent);
            // A loop whose select loop and enqueue do nothing, so the connection never touches a
            // real selector.
            ChannelLoop loop = new ChannelLoop("test", null) {
                public void runSelectLoop() {}
                public void enqueue(Connection c) {}
            };
            // An open, unconnected, non-blocking channel is all CompressedConnection needs to be
            // built.
            SocketChannel channel = SocketChannel.open();
            channel.configureBlocking(false);
            CompressedConnection connection = new CompressedConnection(channel, loop, game, null);
            game.outbox = connection;
            connection.state = 3;
            editor.nameInput.setText("Brock");
            // A character starts in a region whose game's data the client holds (loginState.has):
            // without it the save sends nothing; with it (set here) the new character goes out.
            ArrayUtil.runAll(editor.saveButton.action.onActivate);
            assertNull(connection.pendingPackets.peekLast());
            // The player closes the message that tells so (text 2108).
            dialogs.dismiss();
            // After the dismiss, the editor is again the top child, ready for a second save.
            assertSame(editor, dialogs.getChild(dialogs.getChildCount() - 1));
            // The flags hold exactly the editor's palette index, which lets the second save go
            // out.
            GameClient.loginState.flags = new byte[] {editor.paletteIndex};
            ArrayUtil.runAll(editor.saveButton.action.onActivate);
            assertEquals("Brock", ((CharacterCreatePacket) connection.pendingPackets.peekLast()).name);
            ByteBuffer frame = ByteBuffer.allocate(8);
            // The frame holds the packet's index in PacketRouter.PACKETS, the int 7 and the byte
            // 1, and the flip trims it to those six bytes.
            frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("ReplyPacket")).putInt(7).put((byte) 1).flip();
            // route decodes the frame and handle runs it at once, on this thread.
            PacketRouter.route(frame, connection, false).handle();
            assertNull(editor.parent);
            // The queued SessionRequest carries 7, the int sent in the reply.
            assertEquals(7, ((SessionRequest) connection.pendingPackets.peekLast()).sessionId);
            channel.close();
        } finally {
            // Clears every global that was set, so later tests start without this game, holder,
            // graphics or GL.
            GameClient.loginState.flags = null;
            GameClient.gameHandle = previous;
            GameClient.clientHolder = null;
            ClientContext.graphics = null;
            ClientContext.renderer = null;
            com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = null;
            com.badlogic.gdx.Gdx.graphics = null;
        }
    }
}
