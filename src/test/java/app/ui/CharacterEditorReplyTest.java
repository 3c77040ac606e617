package app.ui;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The server's acceptance (ReplyPacket) closes the character editor that the game opened. */
class CharacterEditorReplyTest {
    @Test
    void anAcceptedReplyClosesTheEditor() throws Exception {
        GdxNativesLoader.load();
        // No window here: a GL and a display that do nothing, so the editor's blank textures can be made.
        java.lang.reflect.InvocationHandler nothing = (proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : method.getReturnType() == float.class ? 0f : null;
        com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = (com.badlogic.gdx.graphics.GL20) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.graphics.GL20.class}, nothing);
        com.badlogic.gdx.Gdx.graphics = (com.badlogic.gdx.Graphics) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {com.badlogic.gdx.Graphics.class}, nothing);
        ArrayList<Runnable> posted = new ArrayList<>();
        ClientContext.renderer = (DesktopApplication) SettingsScreenTest.bare(DesktopApplication.class, "runnables", posted);
        GameClient.clientHolder = new Log();
        ClientContext.textures = (RenderContext4) SettingsScreenTest.bare(RenderContext4.class, "app", SettingsScreenTest.bare(WindowState.class, "displaySettings", new DisplaySettings()));
        GameContext previous = GameClient.gameHandle;
        GameContext game = GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        try {
            Dialogs dialogs = game.dialogs = new Dialogs();
            game.openEditor(CharacterEditMode.CREATION, 1, (byte) 0);
            posted.remove(0).run();
            dialogs.update();
            CustomizeWidget editor = (CustomizeWidget) ComponentFinder.findChild(dialogs, CustomizeWidget.class);
            assertSame(dialogs, editor.parent);
            ByteBuffer frame = ByteBuffer.allocate(8);
            frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("ReplyPacket")).putInt(7).put((byte) 1).flip();
            PacketRouter.route(frame, (CompressedConnection) SettingsScreenTest.bare(CompressedConnection.class, "session", game), false).handle();
            assertNull(editor.parent);
        } finally {
            GameClient.gameHandle = previous;
            GameClient.clientHolder = null;
            ClientContext.textures = null;
            ClientContext.renderer = null;
            com.badlogic.gdx.Gdx.gl = com.badlogic.gdx.Gdx.gl20 = null;
            com.badlogic.gdx.Gdx.graphics = null;
        }
    }
}
