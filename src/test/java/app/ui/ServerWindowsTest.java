/*
 * Feeds server packets through PacketRouter into a game session that has a GameHud, then drives
 * the windows they open by clicks, keys or fired actions, and checks both the widgets and the
 * packets queued on the connection. Setup runs the client without a window: libGDX natives, GL and
 * Graphics proxies that answer 0, false or null, a bare GraphicsHandler, and a bare
 * DesktopApplication whose runnables list is this test's posted list. It also sets a fresh
 * ClientHolder, a session with Dialogs and a HUD, and species 1 in the registry. Work that
 * handlers post lands in posted and runs only when a test drains it. Teardown restores the saved
 * holder and session and clears the statics.
 */
package app.ui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import sun.misc.Unsafe;

/** The windows that the server's packets open and fill, as the game connection hands them on: shop, editor, bag, storage (party bar and box), breeding, the slot machine, and the request, info, trade and map windows. */
class ServerWindowsTest {
    ClientHolder holder;
    GameContext previous;
    CompressedConnection connection;
    GameHud hud;
    /**
     * The same list that the bare DesktopApplication holds, so the tests run, on their own thread,
     * whatever the handlers post to the renderer.
     */
    final ArrayList<Runnable> posted = new ArrayList<>();

    /**
     * Makes an instance without running a constructor, then sets the one named field declared on
     * that class by reflection; every other field stays zero or null.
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

    @BeforeEach
    void openHud() throws Exception {
        // Loads libGDX's native libraries, so the texture code below works without a window.
        GdxNativesLoader.load();
        // No GL context in a test: the item icons' textures are made on a GL that answers 0.
        InvocationHandler none = (proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null;
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class}, none);
        // Graphics uses the same handler, so its int queries also return 0.
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class}, none);
        // Only app is set here; tests that lay out windows set windowWidth and windowHeight
        // themselves.
        ClientContext.graphics = (GraphicsHandler) bare(GraphicsHandler.class, "app", bare(DesktopWindow.class, "displaySettings", new DisplaySettings()));
        // The renderer's runnables are the posted field.
        ClientContext.renderer = (DesktopApplication) bare(DesktopApplication.class, "runnables", posted);
        holder = GameClient.clientHolder;
        GameClient.clientHolder = new ClientHolder();
        previous = GameClient.gameHandle;
        GameContext session = new GameContext(null, 1, new byte[0]);
        GameClient.gameHandle = session;
        // Empty overrides, so no select loop starts and the connection is never queued; sent
        // packets stay in pendingPackets.
        ChannelLoop loop = new ChannelLoop("test", null) {
            public void runSelectLoop() {}
            public void enqueue(Connection c) {}
        };
        SocketChannel channel = SocketChannel.open();
        channel.configureBlocking(false);
        connection = new CompressedConnection(channel, loop, session, null);
        session.outbox = connection;
        // The same HUD is stored as the dialogs' hudScreen and in the hud field that the tests
        // use.
        Dialogs dialogs = session.dialogs = new Dialogs();
        hud = dialogs.hudScreen = new GameHud(dialogs);
        // Species 1 is registered, so packets and cards that name it find its data.
        SpeciesRegistry.getInstance().byId.put((short) 1, new PokemonData((short) 1));
    }

    @AfterEach
    void closeHud() throws Exception {
        // world and nameplates are cleared as well, since some tests set them.
        GameClient.gameHandle = previous;
        GameClient.clientHolder = holder;
        GameClient.nameplates = null;
        GameClient.world = null;
        ClientContext.graphics = null;
        ClientContext.renderer = null;
        Gdx.gl = Gdx.gl20 = null;
        Gdx.graphics = null;
        connection.channel.close();
    }

    /** A frame of the game server: the packet's opcode, then its body. */
    private static ByteBuffer frame(String packet) {
        // The first byte is the index of the packet's name in PacketRouter.PACKETS, cast to a
        // byte. The buffer is little-endian and has room for 1024 bytes.
        ByteBuffer frame = ByteBuffer.allocate(1024).order(ByteOrder.LITTLE_ENDIAN);
        return frame.put((byte) Arrays.asList(PacketRouter.PACKETS).indexOf(packet));
    }

    private void receive(ByteBuffer frame) {
        // flip ends the writing, so the router reads from the opcode, and the decoded packet is
        // handled at once on the test's thread.
        PacketRouter.route(frame.flip(), connection, false).handle();
    }

    /** A press and release of the pointer at the widget's middle, handed on from the HUD as the game's root does. */
    private void click(Widget widget) {
        // Type 3 is the press and 4 the release, both at the widget's centre by integer division,
        // handed to the HUD's dispatchEvent.
        for (int type : new int[] {3, 4}) {
            KeyEvent event = new KeyEvent();
            event.type = type;
            event.x = widget.x + widget.width / 2;
            event.y = widget.y + widget.height / 2;
            hud.dispatchEvent(event);
        }
    }

    @Test
    void theShopOpensWithTheServersOffersAndBuyingAnswersWithThePickedOffer() {
        // The first byte, 9, becomes the window's playerSlot; it is followed by the SHOP event and
        // two zero ints.
        ByteBuffer shop = frame("ServerEventPacket").put((byte) 9).put((byte) EventType.SHOP.ordinal()).putInt(0).putInt(0);
        // Two offers follow; the second one carries 1500, which the picked action shows as its
        // level.
        shop.put((byte) 2).putShort((short) 1).putShort((short) 17).put((byte) 2).putShort((short) 200).putShort((short) 1500).put((byte) 0);
        receive(shop);

        ShopWindow window = hud.helpWindow;
        assertEquals(9, window.playerSlot);
        assertEquals(2, window.items.length);
        window.items[1].action.fireActivated();
        assertEquals(1500, window.pendingAction.level);
        // Buying sends an ActionDataPacket under 9, the id the shop came with, and closes the
        // window.
        window.pricePanel.action.fireActivated();

        ActionDataPacket buy = (ActionDataPacket) connection.pendingPackets.getLast();
        assertEquals(9, buy.action);
        assertArrayEquals(new byte[] {2}, buy.data);
        assertNull(hud.helpWindow);
    }

    @Test
    void theBackKeyLeavesTheShopWithOneAnswer() {
        ByteBuffer shop = frame("ServerEventPacket").put((byte) 9).put((byte) EventType.SHOP.ordinal()).putInt(0).putInt(0);
        shop.put((byte) 2).putShort((short) 1).putShort((short) 17).put((byte) 2).putShort((short) 200).putShort((short) 1500).put((byte) 0);
        receive(shop);
        // The shop's own packets are cleared first, so the count of 1 below counts only the back
        // key's answer.
        connection.pendingPackets.clear();
        // The back key is set to Z and Z is pressed, so the window matches the key against
        // ClientSettings.keyB.
        ClientSettings.keyB = com.badlogic.gdx.Input.Keys.Z;
        KeyEvent back = new KeyEvent();
        back.type = KeyUtil.KEY_PRESSED;
        back.keyCode = com.badlogic.gdx.Input.Keys.Z;
        hud.helpWindow.handleInput(back);

        assertNull(hud.helpWindow);
        assertEquals(1, connection.pendingPackets.size());
        assertArrayEquals(new byte[] {3}, ((ActionDataPacket) connection.pendingPackets.getLast()).data);
    }

    @Test
    void theShopDialogBuysWhatTheMoneyPaysForAndRefusesAPriceAboveIt() {
        GameClient.gameHandle.playerState = new ItemData(2, "ash", "", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        // 1000 is the money: the 200 offer fits under it and the 3000 offer does not.
        receive(frame("EffectUpdate").put((byte) 1).putInt(1000));
        // A stock of two entries: item 1 at 200 and item 28 at 3000.
        ByteBuffer stock = frame("InventoryUpdatePacket").put((byte) 0).put((byte) 1).put((byte) 0).put((byte) 2);
        stock.putShort((short) 1).putShort((short) 1).putShort((short) 99).putInt(200);
        stock.putShort((short) 28).putShort((short) 1).putShort((short) 99).putInt(3000);
        // The window and the HUD get a real size, so validate gives each button a position for
        // click.
        ClientContext.graphics.windowWidth = 1024;
        ClientContext.graphics.windowHeight = 768;
        hud.setSize(1024, 768);
        receive(stock);
        ShopDialog shop = hud.lootWindow;
        hud.validate();

        // The offers and the buy button take the pointer; the dialog's own checks refuse the price above the money.
        click(shop.shopButtons[1]);
        assertEquals(3000, shop.selectedItem.level);
        // Clicking confirm and firing its action directly both leave nothing queued, since 3000 is
        // more than 1000.
        click(shop.confirmButton);
        shop.confirmButton.action.fireActivated();
        assertEquals(0, connection.pendingPackets.size());

        // The 200 offer goes through, and one item 1 is bought.
        click(shop.shopButtons[0]);
        click(shop.confirmButton);
        BuyPacket buy = (BuyPacket) connection.pendingPackets.getLast();
        assertEquals(1, buy.itemId);
        assertEquals(1, buy.quantity);
    }

    @Test
    void theServersRemodelOpensTheEditorAndTheConfirmedChoiceGoesToTheServer() throws Exception {
        receive(frame("RemodelPacket").putInt(42));
        synchronized (posted) { // another test's network thread may still post
            posted.forEach(Runnable::run);
        }
        // The posted work runs first, then one update of the dialogs, before the editor is
        // searched for.
        GameClient.gameHandle.dialogs.update();

        CustomizeWidget editor = (CustomizeWidget) ComponentFinder.find(GameClient.gameHandle.dialogs, CustomizeWidget.class);
        assertEquals(CharacterEditMode.REMODEL, editor.mode);
        // Saving asks for confirmation, and yes sends an AppearanceChangePacket with the REMODEL
        // mode.
        editor.saveButton.action.fireActivated();
        ConfirmDialog2 confirm = (ConfirmDialog2) ComponentFinder.find(GameClient.gameHandle.dialogs, ConfirmDialog2.class);
        confirm.yesButton.action.fireActivated();

        AppearanceChangePacket choice = (AppearanceChangePacket) connection.pendingPackets.getLast();
        assertEquals(CharacterEditMode.REMODEL, choice.source);
    }

    @Test
    void theBagShowsTheServersItemsAndADroppedStackIsAskedForAndComesBackWithItsNewCount() {
        GameClient.gameHandle.playerState = new ItemData(2, "ash", "", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        // The bag is taken before any update and checked afterwards, so the ZoneUpdate packets
        // change this same Table.
        Table bag = GameClient.gameHandle.getCurrentItemBag();
        // The entry for item 17 with the value 3, which is read back as def.delay.
        receive(frame("ZoneUpdate").put((byte) InventoryType.INVENTORY.index).put((byte) 0).putInt(17).putShort((short) 17).putShort((short) 3).put((byte) 0));
        ClientContext.graphics.windowWidth = 1024;
        ClientContext.graphics.windowHeight = 768;
        hud.setSize(1024, 768);
        GameClient.gameHandle.dialogs.attachChild(hud);
        hud.toggleStatsWindow();
        assertEquals(3, bag.getEntry(17).def.delay);

        // The chosen item's menu (the ribbon opens it on the HUD's root) tosses it: how many, then the confirmation.
        GameClient.gameHandle.dialogs.update();
        hud.validate();
        click(ComponentFinder.find(hud.statsWindow, ItemSlotButton.class));
        Widget menu = ComponentFinder.findChild(GameClient.gameHandle.dialogs, MenuWidget.class).getChild(0);
        // Fires the first menu entry whose name is string 1424, then stops. If no entry matches,
        // nothing fires and the cast below finds no dialog.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((NodeBuilder) menu.getChild(i)).entry.getName().equals(Strings4.getString(1424))) {
                ((NodeBuilder) menu.getChild(i)).action.fireActivated();
                break;
            }
        }
        AmountConfirmDialog howMany = (AmountConfirmDialog) ComponentFinder.find(GameClient.gameHandle.dialogs, AmountConfirmDialog.class);
        // Sets the amount to 2 and fires buttons[3] to accept it; the next confirmation sends the
        // drop.
        howMany.confirmModel.setValue(2);
        howMany.buttons[3].action.fireActivated();
        ((ConfirmDialog2) ComponentFinder.find(GameClient.gameHandle.dialogs, ConfirmDialog2.class)).yesButton.action.fireActivated();
        DropStackPacket drop = (DropStackPacket) connection.pendingPackets.getLast();
        assertEquals(17, drop.itemId);
        assertEquals(2, drop.count);

        // The server's answer with 1 updates the count; the one with 0 removes the entry from the
        // bag.
        receive(frame("ZoneUpdate").put((byte) InventoryType.INVENTORY.index).put((byte) 0).putInt(17).putShort((short) 17).putShort((short) 1).put((byte) 0));
        assertEquals(1, bag.getEntry(17).def.delay);
        receive(frame("ZoneUpdate").put((byte) InventoryType.INVENTORY.index).put((byte) 0).putInt(17).putShort((short) 17).putShort((short) 0).put((byte) 0));
        assertNull(bag.getEntry(17));
    }

    /** A team of the player's creatures (GroupPlacementPacket): each is an id, its slot and its level. */
    private void receiveTeam(ConstantsKeys team, int flags, int... creatures) {
        // Header: the team's ordinal, the flags, then creatures.length / 3; for example 101, 0, 8
        // is one creature.
        ByteBuffer body = frame("GroupPlacementPacket").put((byte) team.ordinal()).put((byte) flags).put((byte) (creatures.length / 3));
        for (int i = 0; i < creatures.length; i += 3) {
            // The creature's id comes first, and its slot is written as a short from creatures[i +
            // 1].
            body.putInt(creatures[i]).put((byte) 0).putInt(10).putInt(0).put((byte) team.ordinal()).putShort((short) creatures[i + 1]);
            body.putShort((short) 1).putInt(0).putInt(0).putShort((short) 0).putShort((short) 0).put((byte) 0).put((byte) 0);
            // The level byte from creatures[i + 2], which the storage's slot labels show, such as
            // "8" and "6".
            body.put((byte) creatures[i + 2]).putShort((short) 10).putShort((short) 0).putInt(0).put((byte) 0).putShort((short) 0);
            body.putShort((short) 33).put(new byte[6 + 29]).putInt(0x3DEF7BDE).put((byte) 0).putLong(0).put((byte) 0).putInt(0).putShort((short) 0);
            body.put((byte) -1).put((byte) -1).put((byte) 0);
        }
        receive(body);
    }

    @Test
    void theStorageShowsPartyAndBoxAndAMoveShowsOnceTheServerAnswersIt() throws Exception {
        GameClient.gameHandle.playerState = new ItemData(2, "ash", "", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        // Creature 101 is at level 8 in the party, and 104 at level 6 in the box, sent with flags
        // 1.
        receiveTeam(ConstantsKeys.PARTY, 0, 101, 0, 8);
        receiveTeam(ConstantsKeys.PC, 1, 104, 0, 6);
        // The world's map screen, which the storage pauses (no GL here to build its view).
        GameClient.clientHolder.screen = (MapRenderer) bare(MapRenderer.class, "zoom", 4f);
        // The flag 1 opens the storage, and the posted work that builds it runs under posted's
        // lock.
        receive(frame("BooleanFlagPacket").put((byte) 1));
        synchronized (posted) { // another test's network thread may still post
            posted.forEach(Runnable::run);
        }

        ServerReport storage = hud.serverReport;
        storage.validate();
        SlotPanel boxSlot = storage.partyGrid.slots[0];
        MonsterSlot barSlot = storage.nextButton.slots[1];
        assertTrue(storage.width > 0 && storage.isInside(barSlot.x + 1, barSlot.y + 1));
        assertEquals("6", boxSlot.label.text.toString());
        // The label sits 2 pixels above the slot's bottom, less its own height.
        assertEquals(boxSlot.getBottom() - boxSlot.label.getHeight() - 2, boxSlot.label.y);
        assertEquals("8", storage.nextButton.slots[0].label.text.toString());

        // The box's creature is carried to the party bar's second slot: the move goes to the server.
        storage.addSlot(boxSlot, List.of());
        storage.handleError(barSlot.x + 1, barSlot.y + 1);
        SwapPacket move = (SwapPacket) connection.pendingPackets.getLast();
        assertSame(boxSlot, move.sources[0]);
        assertSame(barSlot, move.destinations[0]);
        assertSame(boxSlot.getMonster(), GameClient.gameHandle.getTeamByType(ConstantsKeys.PC).findById(104));

        // The server's answer moves it, and both windows show the new places.
        receive(frame("CreatureUpdatePacket").putInt(104).putInt(0x40).put((byte) ConstantsKeys.PARTY.ordinal()).putShort((short) 1));
        hud.updateWindows(null);
        assertNull(boxSlot.getMonster());
        assertEquals("", boxSlot.label.text.toString());
        assertEquals("6", barSlot.label.text.toString());
        assertEquals("6", hud.partyBar.slots[1].label.text.toString());

        // The back key closes the storage as the server's second flag does, and the map goes on.
        press(KeyCodes.KEY_B);
        assertNull(hud.serverReport);
        assertNull(storage.parent);
        assertTrue(hud.partyBar.active);
    }

    /** Outside the world, the empty choice of a slot's card list stands for an empty slot: no move goes out. */
    @Test
    void theEmptyChoiceOfASlotsCardListMovesNothing() {
        receiveTeam(ConstantsKeys.PARTY, 0, 101, 0, 8);
        Team party = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY);
        // A list for party slot 1 that offers slot 0's creature; the menu's last child is the
        // empty choice.
        OutlinedWidget menu = ActionMenus.buildListMenu(new MonsterSlot(party, (short) 1, false), List.of(party.getBySlot((short) 0)), true);
        ((SimpleButton) menu.children.get(menu.children.size() - 1)).onClick.run();
        assertTrue(connection.pendingPackets.isEmpty());
    }

    /** A ladder slot shows the segment of a unit with a base speed, also after one without. */
    @Test
    void aUnitWithABaseSpeedShowsItsSegmentAfterOneWithout() {
        SpriteRegistry sprites = SpriteRegistry.getInstance();
        TextureRegionAsset blank = sprites.blankTile;
        // The blank tile is swapped for the placeholder and put back in finally, so later tests
        // see the original.
        sprites.blankTile = TextureRegionAsset.placeholder;
        try {
            UnitCardSlot slot = new UnitCardSlot();
            Creature fast = new Creature(42);
            fast.baseSpeed = 3;
            // A card without a base speed clears the segment first, so the next card shows that it
            // is filled again after being cleared.
            slot.refreshFromSlot(new UnitCard(new Creature(41)));
            slot.refreshFromSlot(new UnitCard(fast));
            assertFalse(slot.segmentSlot.spriteHelper.isEmpty());
        } finally {
            sprites.blankTile = blank;
        }
    }

    @Test
    void theBreedingWindowPreviewsTheServersOffspringOfTwoPartyMembersAndBreedsThem() {
        // Two party members, 101 in slot 0 and 102 in slot 1, both at level 8.
        receiveTeam(ConstantsKeys.PARTY, 0, 101, 0, 8, 102, 1, 8);
        receive(frame("ServerEventPacket").put((byte) 7).put((byte) EventType.BREED_WINDOW.ordinal()).putLong(0).put((byte) 0));
        BreedWindow window = hud.guildWindow;
        window.validate();
        assertTrue(window.width > 0 && window.layout.width == window.width);

        Team party = GameClient.gameHandle.getTeamByType(ConstantsKeys.PARTY);
        // Parents go into panels 0 and 2; the next update sends their ids, 101 and 102, in that
        // order.
        window.slotPanels[0].refreshFromSlot(party.findById(101));
        window.slotPanels[2].refreshFromSlot(party.findById(102));
        window.update();
        IntArrayPacket parents = (IntArrayPacket) connection.pendingPackets.getLast();
        assertArrayEquals(new int[] {101, 102}, parents.data);

        // The offspring: species 1, HP from either parent (30 or 14), the other stats unknown, no nature,
        // one move, and another trainer's (2).
        ByteBuffer preview = frame("RouteData").putInt(101).putInt(102).put((byte) 1).putShort((short) 1).put((byte) -1).put((byte) Group.ALL.length);
        // The first stat, HP, carries two parent entries with 30 and 14, shown low to high as "14
        // - 30".
        preview.put((byte) 0).putShort((short) 0).put((byte) 2).put((byte) 30).putFloat(50).putInt(0).put((byte) 14).putFloat(50).putInt(0);
        // Every other stat is sent as an entry with nothing known.
        for (int stat = 1; stat < Group.ALL.length; stat++) {
            preview.put((byte) 0).putShort((short) 0).put((byte) 0);
        }
        receive(preview.put((byte) 0).put((byte) 1).putShort((short) 33).put((byte) 0).put((byte) 2).put((byte) 0));
        assertEquals("14 - 30", window.ivValues[1][Group.HP.index].text.toString());
        assertTrue(window.breedButton.visible);

        window.showConfirmDialog();
        ConfirmDialog2 confirm = (ConfirmDialog2) ComponentFinder.findChild(Dialogs.instance, ConfirmDialog2.class);
        confirm.yesButton.action.fireActivated();
        // Breeding is answered under 7, the id the window came with, and the window closes.
        ActionDataPacket breed = (ActionDataPacket) connection.pendingPackets.getLast();
        assertEquals(7, breed.action);
        assertArrayEquals(new byte[] {0, 1}, breed.data);
        assertNull(hud.guildWindow);
        assertNull(window.parent);
    }

    /** A key goes where the player's keys go: to the focused window. */
    private void press(KeyCodes key) {
        // The key goes through Dialogs.instance, so the focused window handles it.
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        event.keyCode = key.defaultKey;
        Dialogs.instance.dispatch(event);
    }

    @Test
    void theServersSlotMachineShowsTheCoinsAndSpinsThroughTheServer() {
        GameClient.gameHandle.playerState = new ItemData(2, "ash", "", 0, (byte) 0, 0, 0L, 0, 0, 0, (short) 0, 0, (byte) 0, (byte) 0, (short) 0, (byte) 0, 0, (byte) 0, (byte) 0, (byte) 0);
        // The 3 is the player's coins; staking two lines leaves 1, which playerState.speed shows.
        receive(frame("EffectUpdate").put((byte) 0b100).putShort((short) 3));
        receive(frame("SlotChangePacket").put(SlotMode.SLOTS.code).putInt(0));
        SlotMachineWindow machine = hud.slotMachineWindow;
        machine.validate();
        assertTrue(machine.width > 0 && machine.parent != null);
        // Score digit 3 shows glyph 3.
        assertSame(SpriteLoader.getInstance().glyphs[3], machine.scoreDigits[3].spriteHelper.wrappedRegions[0]);

        // Three coins stake two lines; a third needs three coins left, and one is.
        press(KeyCodes.KEY_DOWN);
        press(KeyCodes.KEY_DOWN);
        press(KeyCodes.KEY_DOWN);
        assertEquals(2, machine.selectedIndex);
        assertEquals(1, GameClient.gameHandle.playerState.speed);
        // A starts the spin: SLOTS with 2, the lines that were staked.
        press(KeyCodes.KEY_A);
        PointRequestPacket spin = (PointRequestPacket) connection.pendingPackets.getLast();
        assertEquals(SlotMode.SLOTS, spin.mode);
        assertEquals(2, spin.action);

        // The server's stops: the lines that two coins play show 2, 3, 5, then 5, 0, 2 and 6, 4, 6, which pay
        // nothing; each press stops a reel at its stop, and the machine waits for the next stake.
        receive(frame("RgbPacket").put((byte) 5).put((byte) 6).put((byte) 7));
        for (int reel = 0; reel < 3; reel++) {
            press(KeyCodes.KEY_A);
        }
        // 24 - 8 * 48 = -360.
        assertEquals(24 - 8 * 48, machine.rowOffsets[2]);
        assertEquals(0, machine.phase);
        assertEquals(0, machine.selectedIndex);
        // The reels paid nothing, so the coin count stays at 1.
        assertEquals(1, GameClient.gameHandle.playerState.speed);
    }

    /** The request windows' packets: the HUD under the game's root, with the nameplates' queue, then what the packet posted runs. */
    private void receiveRequest(ByteBuffer frame) {
        // The HUD and the NameplateGui are added only on the first call; later calls find that the
        // HUD already has a parent.
        if (hud.parent == null) {
            GameClient.gameHandle.dialogs.addChild(hud);
            new NameplateGui(GameClient.gameHandle.dialogs);
        }
        receive(frame);
        runPosted();
    }

    /**
     * Takes each runnable from the front until the list is empty, so work posted while this runs
     * also runs, in order.
     */
    private void runPosted() {
        while (!posted.isEmpty()) {
            posted.remove(0).run();
        }
    }

    /**
     * The last packet queued, cast to ActionDataPacket; any other type throws ClassCastException.
     */
    private ActionDataPacket lastAction() {
        return (ActionDataPacket) connection.pendingPackets.getLast();
    }

    @Test
    void aMenuRequestJoinsTheQueueTakesTheKeysAndTheBackKeyAnswersIt() {
        receiveRequest(frame("ServerEventPacket").put((byte) 7).put((byte) EventType.MENU_WINDOW.ordinal()).putInt(0).putInt(-1).put((byte) 0));
        MenuWindow window = GameClient.nameplates.firstWindow();
        assertEquals(7, window.id);
        assertTrue(window.hasFocus());

        // A key that is not the back key leaves the request open; the back key answers -1 and closes it.
        assertFalse(window.handleKey(Keys.Q));
        assertTrue(window.handleKey(KeyCodes.KEY_B.defaultKey));
        assertEquals(7, lastAction().action);
        assertEquals(-1, lastAction().data[0]);
        assertNull(GameClient.nameplates.firstWindow());
        assertNull(window.parent);
    }

    @Test
    void aKeyTriggerActionAnswers127ToThePressedBackKey() {
        KeyEvent event = new KeyEvent();
        event.type = KeyUtil.KEY_PRESSED;
        event.keyCode = KeyCodes.KEY_B.defaultKey;
        // Built directly, not through a packet; pressing the back key sends 127.
        new KeyTriggerAction(-1, EventType.MENU_WINDOW, "", (byte) 0).handleInput(event);
        assertEquals(127, lastAction().data[0]);
    }

    @Test
    void aTextRequestGivesItsFieldTheKeysAndItsBackButtonCancelsIt() {
        // A TEXT_INPUT request with id 8; its payload field takes the focus.
        receiveRequest(frame("ServerEventPacket").put((byte) 8).put((byte) EventType.TEXT_INPUT.ordinal()).putInt(0).putInt(-1).put((byte) 0));
        TextInputWindow window = (TextInputWindow) GameClient.nameplates.firstWindow();
        assertTrue(window.payload.hasFocus());
        // The back key types into the field; the back button cancels with 0.
        assertFalse(window.handleKey(KeyCodes.KEY_B.defaultKey));
        ((Button) window.content.getChild(2)).action.fireActivated();
        assertEquals(8, lastAction().action);
        assertEquals(0, lastAction().data[0]);
        assertNull(GameClient.nameplates.firstWindow());
    }

    @Test
    void theInfoWindowShowsTheServersTextModeAndFlagsAndItsBackButtonClosesIt() {
        ByteBuffer info = frame("ChannelStatePacket").put((byte) 2).put((byte) 3);
        // The text is length-prefixed: the short 5, then the five bytes of "hello".
        info.putShort((short) 5).put("hello".getBytes());
        receiveRequest(info);
        InfoPanel window = hud.infoWindow;
        assertEquals("hello", window.label.getText());
        assertEquals("3 true false", ((Label) window.content.getChild(1)).getText());

        ((Button) window.content.getChild(2)).action.fireActivated();
        // Closing posts work, which runs here before the window is checked.
        runPosted();
        assertNull(hud.infoWindow);
        assertNull(window.parent);
    }

    @Test
    void theTradeWindowShowsItsModeItsBackButtonTellsTheServerAndTheCloseButtonOnlyCloses() {
        // The mode 4 becomes tradeData.id. Child 1 sends a NoOpPacket and closes the window.
        receiveRequest(frame("BoolPacket").put((byte) 1).put((byte) 4));
        assertEquals(4, hud.pinWindow.tradeData.id);
        ((Button) hud.pinWindow.content.getChild(1)).action.fireActivated();
        assertInstanceOf(NoOpPacket.class, connection.pendingPackets.getLast());
        assertNull(hud.pinWindow);

        receiveRequest(frame("BoolPacket").put((byte) 1).put((byte) 5));
        ((Button) hud.pinWindow.content.getChild(2)).action.fireActivated();
        assertNull(hud.pinWindow);
        // Child 2 of the second window closes it without sending, so the only packet queued is
        // still the earlier NoOpPacket.
        assertEquals(1, connection.pendingPackets.size());
    }

    @Test
    void theMapWindowShowsTheUnitItIsGivenAndAcceptAnswersUnderItsWindowId() {
        receiveRequest(frame("DialogStatePacket").put((byte) 1));
        MapWindow window = hud.mapWindow;
        // Registering species 1 again replaces the entry that setup made.
        SpeciesRegistry.getInstance().byId.put((short) 1, new PokemonData((short) 1));
        UnitCard unit = new UnitCard((short) 1);
        unit.source.nickname = "Sprout";
        window.showFor(unit);
        assertEquals("Sprout", window.statusLabel.getText());

        window.acceptButton.action.fireActivated();
        assertEquals(0, lastAction().action);
        // Accept answers under 0 with the ACCEPT code, then closes the map window.
        assertEquals(ActionStatus.ACCEPT.code, lastAction().data[0]);
        assertNull(hud.mapWindow);
    }

    @Test
    void aRequestThatABattleMinimisedComesBackOnceTheBattleIsOverAndTheNextIsAnsweredBusyMeanwhile() throws Exception {
        PromptDialog dialog = new NamedPrompt(hud, (byte) 3, "ash");
        PromptDialog.open(hud, dialog);
        // A BattleState whose only set field is turnState, put into GameClient.world, so a battle
        // is in progress while the dialog is minimised.
        GameClient.world = (BattleState) bare(BattleState.class, "turnState", null);
        dialog.setMinimized(true, false);
        dialog.update(GameClient.gameHandle.dialogs);
        assertFalse(dialog.visible);

        // A second request while the first is open is answered BUSY, and the first stays the HUD's
        // dialog.
        PromptDialog.open(hud, new NamedPrompt(hud, (byte) 4, "misty"));
        assertEquals(ActionStatus.BUSY.code, lastAction().data[0]);
        assertSame(dialog, hud.dialogWindow);

        GameClient.world = null;
        // With world null, the next update shows the dialog again; decline answers under its id,
        // 3, and closes it.
        dialog.update(GameClient.gameHandle.dialogs);
        assertTrue(dialog.visible);
        dialog.declineButton.action.fireActivated();
        assertEquals(3, lastAction().action);
        assertEquals(ActionStatus.DECLINE.code, lastAction().data[0]);
        assertNull(hud.dialogWindow);
    }
}
