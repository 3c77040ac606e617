/*
 * Drives the game HUD through a Dialogs root the way a player would. Clicks are two KeyEvents at a
 * widget's centre, typing is characters followed by a key code, and keys also go straight to the
 * HUD's onKey. Each test gets a fresh GameContext whose outbox is a CompressedConnection on an
 * unconnected channel, so whatever the HUD sends is read back from pendingPackets. Server data is
 * written as little-endian buffers and passed through PacketRouter or a packet's read and handle.
 * The setup swaps libGDX's GL and Graphics for proxies and builds the graphics and renderer
 * objects without constructors; leave undoes the global changes after every test.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The HUD's toolbar and its menus, its key bindings and its chat, as a player uses them. */
class HudToolbarTest {
    /**
     * The client holder and game handle that were set before the test, which leave puts back.
     */
    private ClientHolder holder;
    private GameContext previous;
    /**
     * The session's outbox; lastSent reads the newest packet queued on it.
     */
    private CompressedConnection connection;
    private Dialogs dialogs;
    private GameHud hud;

    /**
     * Allocates an instance of type through Unsafe.allocateInstance, so no constructor runs and
     * every field keeps its default. It then sets the one named field by reflection and returns
     * the object. getDeclaredField finds only fields declared on type itself, so name must not be
     * an inherited field.
     */
    private static Object bare(Class<?> type, String name, Object value) throws Exception {
        Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object object = ((Unsafe) unsafe.get(null)).allocateInstance(type);
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
        return object;
    }

    @SuppressWarnings("unchecked")
    private static <T> T answeringNothing(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, arguments) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
    }

    @BeforeEach
    void enterTheHud() throws Exception {
        // The natives must be loaded before the bag's item icons create pixmaps and textures.
        GdxNativesLoader.load();
        // A GL that answers 0 to everything, so that the bag's item icons make their textures.
        Gdx.gl = Gdx.gl20 = answeringNothing(GL20.class);
        // Graphics is answered by the same do-nothing proxy, so any int size it reports is 0.
        Gdx.graphics = answeringNothing(Graphics.class);
        // The graphics handler's app field gets a bare DesktopWindow whose only set field is a
        // fresh DisplaySettings.
        ClientContext.graphics = (GraphicsHandler) bare(GraphicsHandler.class, "app", bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        // The window's size fields are set to 1280 × 720 by reflection, matching the size given to
        // the dialogs below.
        for (String size : new String[] {"windowWidth", "windowHeight"}) {
            Field field = GraphicsHandler.class.getDeclaredField(size);
            field.setAccessible(true);
            field.setInt(ClientContext.graphics, size.equals("windowWidth") ? 1280 : 720);
        }
        // The renderer's runnables list starts empty. Work that the HUD posts to it is only run
        // when a test calls forEach on it.
        ClientContext.renderer = (DesktopApplication) bare(DesktopApplication.class, "runnables", new ArrayList<Runnable>());
        // The hotkey bar and chat frame sizes are fixed before the HUD is built, so its layout
        // does not depend on earlier settings.
        ClientSettings.hotkeyBarX = 250;
        ClientSettings.chatFrameWidth = 400;
        ClientSettings.chatFrameHeight = 200;
        holder = GameClient.clientHolder;
        GameClient.clientHolder = new ClientHolder();
        previous = GameClient.gameHandle;
        GameContext session = new GameContext(null, 1, new byte[0]);
        // The loop never selects or enqueues, so packets the HUD sends stay queued and nothing
        // reaches the channel.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        session.outbox = connection = new CompressedConnection(channel, loop, session, null);
        // Every bag type gets an empty Table at its own index, so no bag lookup in the HUD finds
        // null.
        for (InventoryType bag : InventoryType.VALUES) {
            session.itemBags[bag.index] = new Table();
        }
        session.playerState = new ItemData(2, "ash", "", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        GameClient.gameHandle = session;
        // The hour override is reset here because the command test sets it to 5 and no teardown
        // clears it.
        SeasonClock.INSTANCE.hourOverride = -1;
        // The dialogs are sized to the window and validated after the HUD is attached, so widget
        // positions are set before the first click reads them.
        dialogs = session.dialogs = new Dialogs();
        dialogs.setSize(1280, 720);
        dialogs.attachChild(hud = dialogs.hudScreen = new GameHud(dialogs));
        dialogs.validate();
    }

    @AfterEach
    void leave() throws Exception {
        // The channel is closed, the saved client globals are restored, and the graphics globals
        // set in enterTheHud go back to null.
        connection.channel.close();
        GameClient.gameHandle = previous;
        GameClient.clientHolder = holder;
        ClientContext.graphics = null;
        ClientContext.renderer = null;
        Gdx.gl = Gdx.gl20 = null;
        Gdx.graphics = null;
    }

    /**
     * Dispatches two events, of type 3 and then type 4, at the widget's integer centre. For
     * example, a widget at x 500 with width 100 is hit at 550. The coordinates come from the
     * widget's last layout, so the tests validate before clicking newly opened widgets.
     */
    private void click(Widget widget) {
        for (int type : new int[] {3, 4}) {
            KeyEvent event = new KeyEvent();
            event.type = type;
            event.x = widget.x + widget.width / 2;
            event.y = widget.y + widget.height / 2;
            dialogs.dispatch(event);
        }
    }

    /**
     * Reuses one KEY_PRESSED event. Each character is sent with keyCode still 0; then character is
     * cleared and keyCode set, so the last dispatch is a bare key press. An empty text sends only
     * that key.
     */
    private void type(String text, int key) {
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        for (char character : text.toCharArray()) {
            event.character = character;
            dialogs.dispatch(event);
        }
        event.character = 0;
        event.keyCode = key;
        dialogs.dispatch(event);
    }

    /** The entries of the menu that the toolbar's button opens. */
    private Widget openMenu(Widget button) {
        // A menu left open by an earlier call is dismissed first, so the menu checked after the
        // click is the one this button opened. The method returns the menu's first child, which
        // holds its entries.
        if (dialogs.getChild(dialogs.getChildCount() - 1) instanceof MenuWidget open) {
            open.dismiss();
        }
        click(button);
        MenuWidget menu = assertInstanceOf(MenuWidget.class, dialogs.getChild(dialogs.getChildCount() - 1));
        dialogs.validate();
        return menu.getChild(0);
    }

    /** Opens the chat pane with its collapsed button, and gives its input the keyboard. */
    private void openChat() {
        // The first validate lets the collapsed chat frame be hit. The second lays out the opened
        // pane before its input is clicked to take the keyboard.
        dialogs.validate();
        click(hud.chatFrame);
        dialogs.validate();
        click(hud.chatPane.focused);
    }

    private Object lastSent() {
        // peekLast returns null on an empty queue, which the tests use to assert that nothing was
        // sent.
        return connection.pendingPackets.peekLast();
    }

    @Test
    void eachOfTheToolbarsMenusOpensAtItsButton() {
        // The HUD's layout spans its overlay over the whole HUD, which still lets the clicks through.
        hud.layoutWindows();
        // The main and social menus open from their node and the game menu from its anchor; they
        // have 5, 4 and 8 entries.
        assertEquals(5, openMenu(hud.toolbar.mainMenu.node).getChildCount());
        assertEquals(4, openMenu(hud.toolbar.socialMenu.node).getChildCount());
        assertEquals(8, openMenu(hud.toolbar.gameMenu.anchor).getChildCount());
    }

    @Test
    void theHudLetsTheScreensUnderItTakeTheirClicksAndShowsOnceTheirWindowIsDown() {
        Button character = new Button("Ash");
        boolean[] chosen = {false};
        character.setAction(() -> chosen[0] = true);
        character.setSize(100, 40);
        character.setPosition(500, 300);
        // The button is shown as a window under the HUD. Its click still arrives, and the toolbar
        // stays hidden until the window is removed and updateWindows runs again.
        dialogs.show(character, 0);
        click(character);
        assertTrue(chosen[0]);
        hud.updateWindows(dialogs);
        assertFalse(hud.toolbar.visible);
        dialogs.removeWindow(character);
        hud.updateWindows(dialogs);
        assertTrue(hud.toolbar.visible);
    }

    @Test
    void theMenusEntriesOpenTheirWindowsOrSendTheirRequests() {
        // Each openMenu call first dismisses the menu the previous entry left open, so the entries
        // can be clicked one after another.
        click(openMenu(hud.toolbar.mainMenu.node).getChild(0));
        assertNotNull(hud.rankWindow);
        click(openMenu(hud.toolbar.gameMenu.anchor).getChild(6));
        assertEquals(0, ((ResetPacket) lastSent()).mode);
        click(openMenu(hud.toolbar.socialMenu.node).getChild(0));
        assertFalse(((BoolPacket2) lastSent()).enabled);
        click(openMenu(hud.toolbar.socialMenu.node).getChild(3));
        assertInstanceOf(NoOpPacket3.class, lastSent());
    }

    @Test
    void theTutorialClosesWithTheBackKey() {
        // Binding the back key to Z lets type("", Keys.Z) send it.
        ClientSettings.keyB = Keys.Z;
        click(openMenu(hud.toolbar.gameMenu.anchor).getChild(2));
        assertNotNull(hud.tutorialWindow);
        type("", Keys.Z);
        assertNull(hud.tutorialWindow);
    }

    @Test
    void theRankWindowClosesWithItsBackButton() {
        click(openMenu(hud.toolbar.mainMenu.node).getChild(0));
        dialogs.validate();
        click(hud.rankWindow.closeControl);
        assertNull(hud.rankWindow);
    }

    @Test
    void withNoGuildTheGuildEntryOpensTheJoinWindowWhichClosesWithTheBackKey() {
        ClientSettings.keyB = Keys.Z;
        // The session has no guild yet, so entry 1 of the main menu opens the join panel instead
        // of a guild window.
        click(openMenu(hud.toolbar.mainMenu.node).getChild(1));
        assertNotNull(hud.guildJoinPanel);
        type("", Keys.Z);
        assertNull(hud.guildJoinPanel);
    }

    @Test
    void theGuildPanelClosesWithTheBackKey() {
        ClientSettings.keyB = Keys.Z;
        hud.addWindow(new GuildPanel());
        type("", Keys.Z);
        // ComponentFinder.find returns null once no GuildPanel is left under the HUD.
        assertNull(ComponentFinder.find(hud, GuildPanel.class));
    }

    @Test
    void theAboutWindowTakesTheKeysOnceItHasFadedInAndTheBackKeyClosesItInTheWorld() {
        // In the world the layer of the windows over the entities stands above the HUD.
        dialogs.attachChild(new NameplateGui(dialogs));
        click(openMenu(hud.toolbar.gameMenu.anchor).getChild(4));
        assertNotNull(hud.aboutWindow);
        // Two updates let the about window finish fading in before the back key is typed; the test
        // name says it only takes keys after that.
        dialogs.update();
        dialogs.update();
        ClientSettings.keyB = Keys.Z;
        type("", Keys.Z);
        GameClient.nameplates = null;
        assertNull(hud.aboutWindow);
    }

    @Test
    void answeringNoToQuitClosesTheQuestionAndBringsTheToolbarBack() {
        // The last game menu entry asks a ConfirmDialog2, which becomes the active window.
        // Answering no detaches it, and the toolbar only shows again after updateWindows.
        click(openMenu(hud.toolbar.gameMenu.anchor).getChild(7));
        ConfirmDialog2 question = assertInstanceOf(ConfirmDialog2.class, dialogs.activeWindow);
        dialogs.validate();
        click(question.noButton);
        assertNull(question.parent);
        hud.updateWindows(dialogs);
        assertTrue(hud.toolbar.visible);
    }

    @Test
    void theHudsKeysOpenTheBagUseTheSlotsAndHideTheGui() {
        ClientSettings.bagKey = Keys.I;
        // The bag key is ignored and returns false until the session is ready; after that each
        // press toggles the stats window.
        assertFalse(hud.onKey(Keys.I));
        assertNull(hud.statsWindow);
        GameClient.gameHandle.ready = true;
        assertTrue(hud.onKey(Keys.I));
        assertNotNull(hud.statsWindow);
        assertTrue(hud.onKey(Keys.I));
        assertNull(hud.statsWindow);
        ClientSettings.hotbar2Key = Keys.NUM_2;
        // The second hotbar key is consumed even while its slot is empty, but nothing is sent.
        // Once buttons[1] holds slot 17, the same key sends an AttackPacket for 17.
        assertTrue(hud.onKey(Keys.NUM_2));
        assertNull(lastSent());
        hud.toolbar.buttons[1].assign(5, (short) 17, false);
        assertTrue(hud.onKey(Keys.NUM_2));
        assertEquals(17, ((AttackPacket) lastSent()).slot);
        ClientSettings.hideGuiKey = Keys.F1;
        assertTrue(hud.onKey(Keys.F1));
        assertFalse(dialogs.visible);
        // The hide key toggles the whole dialogs root, and an unbound key such as F7 returns
        // false.
        assertTrue(hud.onKey(Keys.F1));
        assertTrue(dialogs.visible);
        assertFalse(hud.onKey(Keys.F7));
    }

    @Test
    void theTradeLinkKeyOpensTheMarketWhoseTabsAndSearchGoToTheServer() {
        ClientSettings.tradeLinkKey = Keys.L;
        GameClient.gameHandle.ready = true;
        // Opening the market immediately sends a search for monsters, and clicking the item tab
        // sends one for items.
        assertTrue(hud.onKey(Keys.L));
        assertEquals(TargetType.MONSTER, ((MarketSearchPacket) lastSent()).target);
        dialogs.validate();
        click(hud.tradeWindow.hand.tabList.get(TargetType.ITEM.code).textField);
        assertEquals(TargetType.ITEM, ((MarketSearchPacket) lastSent()).target);
        MarketScreen items = hud.tradeWindow.screens[TargetType.ITEM.code];
        dialogs.validate();
        click(items.confirmButton);
        dialogs.validate();
        // The popup's registry holds the field under key 10. Its editor's last child is clicked
        // before apply, and the search's first entry must carry type 10 and the editor's value.
        ValueAdjusterState highest = ((TextField) items.popup.registry.get((short) 10)).editor;
        click(highest.getChild(highest.getChildCount() - 1));
        click(items.popup.applyButton);
        MarketSearchPacket search = (MarketSearchPacket) lastSent();
        assertEquals(10, search.entries[0].type);
        assertEquals(highest.value, search.entries[0].getPriority());
        assertTrue(hud.onKey(Keys.L));
        assertNull(hud.tradeWindow);
    }

    /** Sprout, level 8, who knows one move, in the party's first slot; the slot that shows it. */
    private MonsterSlot sproutsSlot() {
        // Only the first move is set, which is why the card's second move button is disabled.
        Creature sprout = new Creature(101);
        sprout.nickname = "Sprout";
        sprout.statusFlags = 8;
        sprout.moves[0] = 33;
        Team party = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY);
        party.addEntry(new UnitCard(sprout));
        return new MonsterSlot(party, (short) 0, false);
    }

    @Test
    void aPartySlotsRightClickShowsItsCardWhosePagesASwipeTurnsAndTheBackKeyClosesIt() {
        KeyEvent right = new KeyEvent();
        // Button 1 is the right-button click that opens the unit's card, keyed by unit id 101 in
        // unitWindows.
        right.button = 1;
        sproutsSlot().handleClick(right);
        UnitWindow window = (UnitWindow) hud.unitWindows.get(101);
        dialogs.validate();

        assertEquals("Sprout", window.title);
        assertEquals(1, window.hand.getIndex());
        // The card opens on page 1, whose first cell is the HP stat line.
        IvCommand hp = (IvCommand) ((FlexContainer) window.hand.selected.panel).layout.cells.get(0).target;
        assertEquals(Group.HP, hp.stat);
        assertTrue(hp.text.toString().startsWith("HP"));
        assertEquals(Strings4.getString(MoveRegistry.getInstance().getMove((short) 33).nameKey), window.moveButtons[0].text.toString());
        assertFalse(window.moveButtons[1].enabled);
        // A quick drag to the left, released where it ended, turns to the next page: the moves.
        window.swipes.onMouseDown(600, 300, 0, 0);
        window.swipes.onMouseDrag(500, 300, 0);
        window.swipes.onMouseUp(500, 300, 0, 0);
        assertEquals(2, window.hand.getIndex());
        ClientSettings.keyB = Keys.Z;
        type("", Keys.Z);
        assertNull(hud.unitWindows.get(101));
    }

    @Test
    void aCtrlClickOffersAPartySlotInTheMarketAndTheKeysReachTheListingsAndCloseIt() {
        ClientSettings.tradeLinkKey = Keys.L;
        ClientSettings.keyB = Keys.Z;
        ClientSettings.keyDown = Keys.DOWN;
        GameClient.gameHandle.ready = true;
        hud.onKey(Keys.L);
        TradeWindow market = hud.tradeWindow;
        KeyEvent ctrlClick = new KeyEvent();
        // Modifier value 4 is the ctrl-click that places the party slot in the market's offer slot
        // and turns to page 3.
        ctrlClick.modifiers = 4;
        sproutsSlot().handleClick(ctrlClick);
        assertEquals(3, market.hand.getIndex());
        assertEquals("Sprout", ((ItemSlotWidget) market.offerSlot).item.getName());
        // The label holds two spaces between the name and the level.
        assertEquals("Sprout  Lv. 8", market.offerLabel.text.toString());

        // A creature's listing: Down takes the keys into the grid, Return shows the creature's card.
        market.hand.select(0);
        MarketEntry listing = new MarketEntry(5, TargetType.MONSTER);
        listing.unit = new Creature(201);
        // One monster listing for unit 201 is loaded into page 0 and the market takes the focus,
        // so Down and Return act on the grid.
        market.update((byte) 0, TargetType.MONSTER, (short) 0, 1, new MarketEntry[] {listing}, null);
        dialogs.validate();
        EventBus.focus(market);
        type("", Keys.DOWN);
        type("", Keys.ENTER);
        KeyEvent release = new KeyEvent();
        release.type = KeyUtil.KEY_RELEASED;
        release.keyCode = Keys.ENTER;
        // The card only appears after the Return release is dispatched as well as the press.
        dialogs.dispatch(release);
        assertNotNull(hud.unitWindows.get(201));
        // The back key closes the card, then leaves the grid, then closes the market.
        type("", Keys.Z);
        assertNull(hud.unitWindows.get(201));
        type("", Keys.Z);
        assertNotNull(hud.tradeWindow);
        type("", Keys.Z);
        assertNull(hud.tradeWindow);
    }

    @Test
    void theSessionWindowListsTheServersEpisodesAndAChosenSegmentGoesOut() {
        click(openMenu(hud.toolbar.socialMenu.node).getChild(2));
        EpisodeWindow window = hud.episodeWindow;
        // Opening the window asks for two lists at once, so two requests are pending. The newest
        // packet is the request for the second mode.
        assertEquals(2, window.pending.size);
        ShortArrayMessage asked = (ShortArrayMessage) lastSent();
        assertEquals(1, asked.values[0]);
        assertEquals(window.modes[1], asked.values[1]);
        // While the lists are asked for, the back key leaves the window open.
        ClientSettings.keyB = Keys.Z;
        type("", Keys.Z);
        // The back key's effect is posted to the renderer's runnables, so they are run here before
        // the window is checked.
        ClientContext.renderer.runnables.forEach(Runnable::run);
        assertNotNull(hud.episodeWindow);

        for (int side = 0; side < 2; side++) {
            // Each answer starts with the index of ParameterPacket in PacketRouter.PACKETS, then
            // the mode and side. Side 0 writes the int 1 and one entry, with id 7, the 5-byte name
            // "Pilot" and 100; side 1 writes 0 and no entry. The counter expects "1 / 0" and the
            // button "Pilot $100".
            ByteBuffer list = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            list.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("ParameterPacket")).put(window.modes[side]).put((byte) side);
            list.putShort((short) side).putInt(1 - side).put((byte) (1 - side));
            if (side == 0) {
                list.putInt(7).put((byte) 1).put((byte) 1).putShort((short) 5).put("Pilot".getBytes()).putShort((short) 3);
                list.put((byte) 0).put((byte) 0).putLong(0).put((byte) 2).putInt(100).put(new byte[4]);
            }
            PacketRouter.route(list.flip(), connection, false).handle();
        }
        assertEquals("1 / 0", window.counter.text.toString());
        dialogs.validate();
        Button pilot = (Button) window.root.layout.cells.get(2).target;
        assertEquals("Pilot $100", pilot.text.toString());
        click(pilot);
        dialogs.validate();
        // Choosing the pilot and then the panel's third cell sends a StatePacket for id 7 with
        // sub-value 1 and hides the panel.
        click((Widget) window.panel.layout.cells.get(2).target);
        StatePacket chosen = (StatePacket) lastSent();
        assertEquals(7, chosen.targetId);
        assertEquals(1, chosen.subValue);
        assertFalse(window.panel.visible);

        // With no lists pending, the back key now closes the window once the posted runnables have
        // run.
        type("", Keys.Z);
        ClientContext.renderer.runnables.forEach(Runnable::run);
        assertNull(hud.episodeWindow);
    }

    @Test
    void theGuildThatTheServerSendsOpensFromTheMainMenuAndAMembersNewRankGoesOut() {
        // The registry's player is named Ash, the same name as the guild member with id 1.
        new EntityRegistry().player = new ConfigState(1, "Ash", (byte) 0, (byte) 0, new SlotState(), HeldItemRendererTest.at(0, 0), (byte) 0, Faction.DEFAULT, (byte) 0, (short) 0, (short) 0, (byte) 0, "");
        ByteBuffer guild = ByteBuffer.allocate(256).order(ByteOrder.LITTLE_ENDIAN);
        // A GuildInfoPacket holding the guild's name, texts, six empty rank names and two members.
        // Ash has id 1 and rank byte 5, and Misty has id 7 and rank byte 0. The session must then
        // report id 1 as LEADER.
        guild.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf("GuildInfoPacket")).put((byte) 1).putInt(1);
        OutgoingPacket.writeString("Ash's guild", guild);
        OutgoingPacket.writeString("", guild);
        guild.putInt(1);
        OutgoingPacket.writeString("Welcome", guild);
        guild.putInt(0).putShort((short) 7).putShort((short) 3).putShort((short) 1).putShort((short) 1).putShort((short) 0).putInt(0).put((byte) 6);
        for (int rank = 0; rank < 6; rank++) {
            OutgoingPacket.writeString("", guild);
        }
        guild.put((byte) 2);
        for (String name : new String[] {"Ash", "Misty"}) {
            guild.putInt(name.equals("Ash") ? 1 : 7).put((byte) (name.equals("Ash") ? 5 : 0)).put((byte) 1);
            OutgoingPacket.writeString(name, guild);
            guild.put((byte) 0).putInt(0).put((byte) 0).putLong(-1L);
        }
        guild.flip();
        PacketRouter.route(guild, connection, false).handle();
        assertEquals(GuildPermission.LEADER, GameClient.gameHandle.guildState.getSlotKey(1));

        // With a guild in the session, the same main menu entry now opens the guild window, which
        // lets the leader edit and lists both members.
        click(openMenu(hud.toolbar.mainMenu.node).getChild(1));
        GuildWindow window = hud.guildDialog;
        assertTrue(window.canEdit);
        assertEquals(2, window.searchField.model.items.length);
        // After the tab switch, an update and a validate lay out the member list before its second
        // child opens the member menu.
        window.tabBar.select(1);
        dialogs.update();
        dialogs.validate();
        click(window.searchField.getChild(1));
        MenuWidget menu = assertInstanceOf(MenuWidget.class, dialogs.getChild(dialogs.getChildCount() - 1));
        dialogs.validate();
        // The last item of the menu's first group opens the rank choices.
        click(menu.getChild(0).getChild(menu.getChild(0).getChildCount() - 1));
        dialogs.validate();
        // The ranks besides the member's own (PROMOTE): BANK, CHAT, KICK ...
        click(menu.getChild(1).getChild(2));
        StatusChangeRequest change = (StatusChangeRequest) lastSent();
        assertEquals(7, change.memberId);
        assertEquals(GuildPermission.KICK, change.rank);
        // The registry global is cleared by hand because leave does not reset it.
        GameClient.registry = null;
    }

    @Test
    void returnSendsTheChatLineAndTheEchoShowsInThePane() {
        openChat();
        // Return sends the line as a ChatPacket and empties the input.
        type("hello there", Keys.ENTER);
        ChatPacket sent = (ChatPacket) lastSent();
        assertEquals("hello there", sent.message);
        assertEquals("", hud.chatPane.focused.text.toString());
        // The chat server's echo on its own connection: the channel, the sender's id and name, a style and the text.
        ByteBuffer echo = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN).put(sent.kind.id).putInt(2);
        OutgoingPacket.writeString("ash", echo);
        echo.put((byte) 0);
        OutgoingPacket.writeString(sent.message, echo);
        ChannelMessagePacket packet = new ChannelMessagePacket(new ChatConnection(connection.channel, connection.dispatcher, GameClient.gameHandle, null), echo.flip());
        packet.read();
        packet.handle();
        ClientContext.renderer.runnables.forEach(Runnable::run);
        dialogs.validate();
        Label line = (Label) hud.chatPane.lines.getChild(hud.chatPane.lines.getChildCount() - 1);
        assertEquals("ash: hello there", line.getText());
    }

    @Test
    void collapsingTheChatPaneGivesTheKeysBackToTheHud() {
        openChat();
        type("hi", Keys.ENTER);
        // ChatToggleTask collapses the pane. Afterwards a typed "i" lands in no input, and the bag
        // key reaches the HUD again.
        new ChatToggleTask(hud).run();
        GameClient.gameHandle.ready = true;
        ClientSettings.bagKey = Keys.I;
        type("i", Keys.I);
        assertEquals("", hud.chatPane.focused.text.toString());
        assertTrue(hud.onKey(Keys.I));
        assertNotNull(hud.statsWindow);
    }

    @Test
    void aTypedCommandRunsButAWordInsideASentenceIsSaid() {
        openChat();
        // A line starting with the command runs it locally and sends nothing. The same words later
        // in a sentence go out as chat, and the hour stays 5.
        type("/timeoverride 5", Keys.ENTER);
        assertEquals(5, SeasonClock.INSTANCE.hourOverride);
        assertNull(lastSent());
        type("say /timeoverride 7", Keys.ENTER);
        assertEquals(5, SeasonClock.INSTANCE.hourOverride);
        assertEquals("say /timeoverride 7", ((ChatPacket) lastSent()).message);
    }

    @Test
    void returnOnAnEmptyLineSendsNothing() {
        // send returns 0 for an empty input and queues nothing.
        assertEquals(0, hud.chatPane.send());
        assertNull(lastSent());
    }
}
