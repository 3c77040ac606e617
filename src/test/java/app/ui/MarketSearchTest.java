/*
 * Exercises the market window: the advanced search form encoding its fields as conditions,
 * PacketRegistry.decodeItems reading a condition block, a listing packet filling the item tab of
 * TradeWindow, and the page buttons' layout and down-key focus. Setup builds a GameContext whose
 * outbox is a CompressedConnection over an unconnected non-blocking socket, with a channel loop
 * that does nothing. Sent packets therefore stay in pendingPackets, where the tests read them. The
 * static game handle lets the window code reach the session and is cleared after each test, with
 * the channel closed.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MarketSearchTest {
    CompressedConnection connection;

    @BeforeEach
    void openSession() throws Exception {
        // The window's offer slot makes its placeholder textures.
        com.badlogic.gdx.utils.GdxNativesLoader.load();
        GameContext session = new GameContext(null, 1, new byte[0]);
        // Both overrides do nothing, so no select loop runs and the connection is never queued to
        // it.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        connection = new CompressedConnection(channel, loop, session, null);
        session.outbox = connection;
        GameClient.gameHandle = session;
    }

    @AfterEach
    void closeSession() throws Exception {
        GameClient.gameHandle = null;
        connection.channel.close();
    }
    @Test
    void theSearchFormsFieldsComeBackAsTheConditionsOfTheSearch() {
        // Only registry fields 10 and 3 are set below; untouched fields add no condition, as the
        // count of two shows.
        AdvancedSearchDialog dialog = new AdvancedSearchDialog(TargetType.MONSTER, new TrainerData(), new ActorList(), true, () -> { }, () -> { });
        ((TextField) dialog.registry.get((short) 10)).editor.setValue(5000);
        ((TextField) dialog.registry.get((short) 3)).editor.setValue(30);

        ArrayList<ActionEffect> conditions = PacketRegistry.decodeItems(dialog.encodeState(), 0);

        assertEquals(2, conditions.size());
        // Field 3 comes back first though 10 was set first, so the order does not follow the order
        // of setting.
        assertEquals(3, conditions.get(0).type);
        assertEquals(30, conditions.get(0).getPriority());
        assertEquals(10, conditions.get(1).type);
        assertEquals(5000, conditions.get(1).getPriority());
    }

    @Test
    void onlyTheLowestPriceBoundIsKeptAndGoesLast() {
        ByteBuffer data = ByteBuffer.allocate(32);
        // Block layout: a count of 3, then per condition a short type and its value; type 10
        // carries an int and type 0 a short item id.
        data.put((byte) 3);
        data.putShort((short) 10).putInt(900);
        data.putShort((short) 0).putShort((short) 25);
        data.putShort((short) 10).putInt(400);

        ArrayList<ActionEffect> conditions = PacketRegistry.decodeItems(data.array(), 0);

        // Of the two type 10 bounds, 900 and 400, only the lower 400 is kept, and it is placed
        // after the item condition with id 25.
        assertEquals(2, conditions.size());
        assertEquals(25, ((SearchItem) conditions.get(0)).itemId);
        assertEquals(400, conditions.get(1).getPriority());
    }

    @Test
    void aPageOfListingsIsShownInItsTab() {
        ByteBuffer data = ByteBuffer.allocate(64);
        data.put((byte) 0).put((byte) 1).putShort((short) 2).putInt(35);
        data.put((byte) 1);
        data.putInt(7).put((byte) 1).putInt(1200).putInt(3).putInt(0).putShort((short) 5);
        data.putShort((short) 3).put((byte) 0);
        data.put((byte) 0);
        // Flipped so read() starts at the first byte and stops after the last one written.
        data.flip();
        MarketListingPacket packet = new MarketListingPacket(null, data);
        packet.read();
        TradeWindow window = new TradeWindow();

        window.update(packet.listingType, packet.category, packet.page, packet.sequence, packet.entries, packet.itemSet);

        MarketScreen items = window.screens[TargetType.ITEM.code];
        FlexContainer grid = (FlexContainer) items.contentRoot.target;
        // One listing yields two grid cells; the second cell's button text carries the listed
        // price 1200.
        assertEquals(2, grid.layout.cells.size());
        assertTrue(((Button) grid.layout.cells.get(1).target).text.toString().contains("1200"));
        assertEquals(2, items.pageIndex);

        // Choosing page 1 sends a search request for the item tab with slot index 1, read back as
        // the last queued packet.
        items.listingView.onPageSelected(1);
        MarketSearchPacket request = (MarketSearchPacket) connection.pendingPackets.getLast();
        assertEquals(TargetType.ITEM, request.target);
        assertEquals(1, request.slotIndex);
    }

    @Test
    void thePageButtonsStandInARowEachAsWideAsItAsks() {
        TradeWindow window = new TradeWindow();
        // An empty page of the item tab, so the pagination exists with no listings under it.
        window.update((byte) 0, TargetType.ITEM, (short) 0, 0, new MarketEntry[0], null);
        Pagination pages = window.screens[TargetType.ITEM.code].listingView;
        pages.prevButton.setPreferredSize(40, 18);
        // Layout uses the 40 by 18 preferred size as given; next sits on the same row and starts
        // at least 40 past prev's left edge.
        pages.layoutChildren();

        assertEquals(40, pages.prevButton.width);
        assertEquals(18, pages.prevButton.height);
        assertEquals(pages.prevButton.y, pages.nextButton.y);
        assertTrue(pages.nextButton.x >= pages.prevButton.x + 40);
    }

    @Test
    void downFromTheSearchBarOverAPageWithoutListingsKeepsTheFocus() {
        // The down binding is set to the libGDX DOWN key so the grid treats the event below as a
        // move down.
        ClientSettings.keyDown = com.badlogic.gdx.Input.Keys.DOWN;
        TradeWindow window = new TradeWindow();
        window.update((byte) 0, TargetType.ITEM, (short) 0, 0, new MarketEntry[0], null);
        MarketScreen items = window.screens[TargetType.ITEM.code];
        KeyEvent down = new KeyEvent();
        down.type = KeyUtil.KEY_PRESSED;
        down.keyCode = com.badlogic.gdx.Input.Keys.DOWN;

        // The key is consumed even with no rows to move to, and the selection stays on row 0.
        assertTrue(items.gridPanel.handleInput(down));
        assertEquals(0, items.selectedRow);
    }
}
