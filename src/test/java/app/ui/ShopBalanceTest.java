/*
 * Opens the shop's loot window on a HUD, routes an EffectUpdate frame to it, and checks that the
 * window's total shows the money from the frame. The graphics, client holder and game handle
 * statics are swapped for test objects. They are restored in finally, and string 1928 is removed
 * there too.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.utils.GdxNativesLoader;
import java.nio.ByteBuffer;
import java.text.NumberFormat;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The shop's balance is the player's money, as the server's update (EffectUpdate) sets it. */
class ShopBalanceTest {
    @Test
    void theShopShowsTheMoneyThatTheServerSent() throws Exception {
        GdxNativesLoader.load();
        ClientContext.graphics = (GraphicsHandler) SettingsScreenTest.bare(GraphicsHandler.class, "app", SettingsScreenTest.bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        ClientHolder holder = GameClient.clientHolder;
        GameClient.clientHolder = new ClientHolder();
        GameContext previous = GameClient.gameHandle;
        GameContext game = GameClient.gameHandle = new GameContext(null, 1, new byte[0]);
        Strings4.put(1928, "{00}");
        try {
            Dialogs dialogs = game.dialogs = new Dialogs();
            GameHud hud = dialogs.hudScreen = new GameHud(dialogs);
            game.playerState = new ItemData(1, "ash", "", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
            game.encounterState = new ShopSlot(ShopType.ITEM, Currency.MONEY, 0, 0);
            hud.openLootWindow(0, 0, false, false, false);

            // money 1234 (bit 1), coins 5 (bit 4) and battle points 7 (bit 32)
            ByteBuffer frame = ByteBuffer.allocate(16);
            // The flag byte 0x25 is 1 + 4 + 32, selecting money, coins and battle points. Their
            // values follow in that order as an int, a short and an int.
            frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("EffectUpdate")).put((byte) 0x25);
            frame.putInt(1234).putShort((short) 5).putInt(7).flip();
            // Only the bare connection's session field is set; handle() runs the routed packet
            // directly.
            PacketRouter.route(frame, (CompressedConnection) SettingsScreenTest.bare(CompressedConnection.class, "session", game), false).handle();

            // The expected text comes from the default locale's NumberFormat, so 1234 may read as
            // 1,234 or 1.234.
            assertEquals(NumberFormat.getInstance().format(1234), hud.lootWindow.totalLabel.getText());
        } finally {
            Strings4.keys.remove(1928);
            GameClient.gameHandle = previous;
            GameClient.clientHolder = holder;
            ClientContext.graphics = null;
        }
    }
}
