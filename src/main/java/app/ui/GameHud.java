/*
 * Builds and runs the in-game HUD, a full-screen container that holds the fixed children and many
 * single windows, each kept in its own field. The constructor creates the chat, party bar,
 * toolbar, overlay and layers, adds them in a fixed order, and only then publishes the static
 * instance. The toggle, open and close methods create, size, centre or restore, and remove
 * windows. The queue methods post their work to ClientContext.renderer, so the private open and
 * toggle methods run on the render thread. addWindow and removeWindow keep chat focus, the toolbar
 * highlight and some window fields in step as children come and go. updateWindows refreshes mobile
 * visibility, changed teams and the event progress widgets from the session's cache, and
 * layoutChildren stacks popups, the notice and the report window up from the bottom-right corner.
 */
package app.ui;

import com.badlogic.gdx.graphics.Texture;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Root container for the HUD. Each field holds at most one window of its kind, and the matching
 * toggle or close method nulls the field when it removes that window. The static instance is the
 * most recently constructed HUD.
 */
public final class GameHud extends LayoutContainer {
	public TutorialPanel tutorialWindow;

	public final Button chatFrame;
	public CraftWindow craftWindow;
	/**
	 * Open UnitWindows keyed by card id. openUnitWindowAt adds entries and closeUnitWindow removes
	 * them, so a card id maps to at most one window.
	 */
	public IntMap unitWindows;
	/**
	 * Last position of a unit window, used as the base for cascading the next one. It starts at
	 * -1, which fails the positive check, so the first window is centred.
	 */
	public int windowX     = -1;
	public int windowY     = -1;
	/**
	 * Saved craft window position, written whenever that window closes and used on open only when
	 * it still fits on screen.
	 */
	public int craftX      = -1;
	public int craftY      = -1;
	/**
	 * Saved settings window position, kept by the same rule as the craft position.
	 */
	public int settingsX   = -1;
	public int settingsY   = -1;
	/**
	 * Saved stats window position, kept by the same rule as the craft position.
	 */
	public int statsX      = -1;
	public int statsY      = -1;
	/**
	 * Text label above the event bar. updateWindows always creates and removes it together with
	 * eventBar.
	 */
	public TextLabel progressBar;
	public EventPanel eventPanel;
	public ProgressBarBase eventBar;
	public BoxPanel boxPanel;
	public CursorLayer   cursorLayer;
	public InfoPanel infoWindow;
	public NoticePanel notice;
	public final PartyBar   partyBar;
	public final ChatPane    chatPane;
	public NotifyLayer notifyLayer;
	public WindowWidget     debugLayer;
	public MailPanel mailWindow;
	/**
	 * Set while a dialog is shown and cleared in removeWindow rather than by a close method here.
	 */
	public TimedDialog dialogWindow;
	public TileSet tileSet;
	public ServerReport serverReport;
	public BankPanel    bankWindow;
	public GuildWindow guildDialog;
	public BreedWindow guildWindow;
	public MatchmakingFrame matchmaking;
	public TownMapScreen inviteWindow;
	public ChannelWidget serverWindow;
	public ChannelOptionsWidget optionsWindow;
	public PinPanel pinWindow;
	public ShopWindow helpWindow;
	public ConfirmReportDialog  menuWindow;
	public GuildJoinPanel   guildJoinPanel;
	public ReportPanel reportWindow;
	public SlotMachineWindow   slotMachineWindow;
	public EpisodeWindow episodeWindow;
	public ShopPanel      shopWindow;
	public GameShopScreen partyWindow;
	public ItemUseDialog2   gameOverWindow;
	public HudSettingsWindow settingsWindow;
	public InventoryTabbedFrame inventoryFrame;
	public InventoryTabbedFrame statsWindow;
	public ShopDialog            lootWindow;
	public Toolbar   toolbar;
	public RankPanel rankWindow;
	public QuestPanel                     questWindow;
	public final Overlay        overlay;
	public InstanceWindow aboutWindow;
	public AvatarPanel       avatarWindow;
	public ChatInput         chatInput;
	public ViewPanel        viewPanel;
	public ItemPanel        itemPanel;
	public DebugLayer                     debugger;
	public Widget                       popup;
	public ScoreboardWindow               pendingWindow;
	/**
	 * ChatPopups keyed by their text. showNameplate fills it and layoutChildren walks its values
	 * to stack them.
	 */
	public HashMap popups;
	/**
	 * At most one battle window. openBattleWindow removes the current one before it builds
	 * another.
	 */
	public MoveTutorPanel battleWindow = null;
	public Dialogs game;
	public TradeWindow tradeWindow;
	public MapWindow mapWindow;
	public RankData rankData;
	public BagPanel          bagPanel;
	public static GameHud instance;
	public SeedPlantDialog3 seedDialog;
	public GemSelectScreen        gemSelect;
	public DonationDialog          donationDialog;
	public TimedLoadingScene        loadingScene;
	public TimerNotification timerNotice;
	public RatingPanel        ratingPanel;
	public RuleSet ruleSet;
	public SidePanel sidePanel;
	public CardPreview cardPreview;
	public CardWindow cardWindow;
	/** The shop's featured items; null while not shown. */
	public FeaturedItemsPanel featuredPanel;
	/** The HUD's stage, laid out by the server's metrics; null while not shown. */
	public HudStage stage;

    /**
     * Returns null until a constructor has finished, because the instance is assigned only as the
     * constructor's last step.
     */
    public static GameHud getInstance() {
        return instance;
    }

	/**
	 * Reads ClientSettings and GameClient.clientHolder as they are at construction. layoutWindows
	 * later reapplies the chat pane and party bar placement from the same sources.
	 */
	public GameHud(final Dialogs game) {
		this.unitWindows = new IntMap();
		this.progressBar = null;
		this.eventBar = null;
		this.eventPanel = null;
		this.notice = null;
		// Must exist before any popup is shown, because showNameplate and layoutChildren read it
		// without a null check.
		this.popups = new HashMap<>();
        this.setName("hudgui");
        this.game = game;
        this.chatInput = new ChatInput();
		this.setBackground(new ColorFader(this, ColorValue.WHITE));
		(this.chatFrame = new Button()).setName("chatframe-hidden");
		this.chatFrame.pack();
		// The pane is given the collapsed chat frame button and this HUD, so the two chat views
		// are built to work as a pair.
		final ChatPane chatPane = new ChatPane(this.chatFrame, this);
		this.chatPane = chatPane;
		// Exactly one of the two is shown. The full chat pane is shown unless the HUD is hidden or
		// the client is sandbox/mobile, in which case only the collapsed chat frame button is
		// shown.
		if (!ClientSettings.hudHidden && !GameClient.isSandboxOrMobile()) {
			chatPane.setActive(true);
			this.chatFrame.setVisible(false);
		}
		else {
			chatPane.setActive(false);
			this.chatFrame.setVisible(true);
		}
		// Clicking the collapsed chat frame runs a ChatToggleTask bound to this HUD.
		this.chatFrame.setAction(new ChatToggleTask(this));
		final PartyBar connection3 = new PartyBar(this, false);
		this.partyBar = connection3;
		(this.toolbar = new Toolbar(this)).setCompact(GameClient.isSandboxOrMobile());
		this.overlay = new Overlay();
		this.cursorLayer = new CursorLayer();
		this.debugger = new DebugLayer();
		// Positioning below reads the party bar's width and height, so it comes after init.
		connection3.init();
		// On sandbox/mobile the party bar sits in the bottom-right corner. Otherwise it is at the
		// right edge, centred vertically. For example, with a 1280x720 holder and a 200x150
		// party bar, the desktop position is (1080, 285).
		if (GameClient.isSandboxOrMobile()) {
			// With the same 1280x720 holder and 200x150 bar, the sandbox/mobile position is (1080,
			// 570).
			connection3.positionAt(GameClient.clientHolder.getWidth() - connection3.getWidth(), GameClient.clientHolder.getHeight() - connection3.getHeight());
		}
		else {
			connection3.positionAt(GameClient.clientHolder.getWidth() - connection3.getWidth(), GameClient.clientHolder.getHeight() / 2 - connection3.getHeight() / 2);
		}
		this.notifyLayer = new NotifyLayer();
		// Children are appended in this order, with the overlay added last.
		this.addWindow(this.cursorLayer);
		this.addWindow(connection3);
		// The debug layer and chat input are always created, but outside this branch they never
		// become children of the HUD.
		if (GameClient.isNotSandbox()) {
			this.addWindow(this.debugger);
			this.addWindow(this.chatInput);
		}
		this.addWindow(this.notifyLayer);
		this.addWindow(this.toolbar);
		this.addWindow(this.chatPane);
		this.addWindow(this.chatFrame);
		this.addWindow(this.overlay);
		// The HUD covers the screen, as Main.resize sizes it, so that clicks reach its children.
		this.setSize(GameClient.clientHolder.getWidth(), GameClient.clientHolder.getHeight());
		// Published only after every child has been added.
		instance = this;
	}

    /**
     * Always closes any current battle window first, so a null flags array just closes it. The
     * 640x480 window is centred vertically within the outer height. For example, an outer height
     * of 720 gives a top of the vertical offset plus 120.
     */
    private void openBattleWindow(short[] battleFlags, TutorType setup, byte mode, UnitCard card) {
		// The old window is removed before the flags are checked, so a call never leaves two
		// battle windows.
		if (this.battleWindow != null) {
			this.battleWindow.remove();
			this.battleWindow = null;
		}
		if (battleFlags == null) {
			return;
		}
		this.battleWindow = new MoveTutorPanel(this, setup, mode, card, battleFlags);
		this.battleWindow.setSize(640, 480);
		this.battleWindow.setDimensions(640, 480);
        // The horizontal position comes from PlacementUtil.centerOffset with the screen width, the
        // window width, 2 and the top offset. The vertical position adds half of the spare outer
        // height to the vertical offset.
        this.battleWindow.setPosition(PlacementUtil.centerOffset(getScreenWidth(), battleWindow.width, 2, getTopOffset()), getVerticalOffset() + (getOuterHeight() - battleWindow.height) / 2);
		this.addWindow(this.battleWindow);
	}

    /**
     * If the info window is open, any call closes it, whatever the argument. Otherwise it opens
     * only for non-null data. Init runs before positioning because centring uses the window's
     * size.
     */
    private void toggleInfoWindow(final InfoData infoData) {
		if (this.infoWindow != null) {
			this.infoWindow.remove();
			this.infoWindow = null;
			return;
		}
		if (infoData != null) {
			// Here the window is added before init, and centring reads the size that init gives
			// it.
			this.addWindow(this.infoWindow = new InfoPanel(infoData));
			this.infoWindow.init();
			this.infoWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.infoWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.infoWindow.height / 2);
		}
	}

	/**
	 * Takes ownership of the pixmap. The libGDX texture holds its own copy of the pixels, so the
	 * pixmap is disposed right away.
	 */
	private void setItemDurability(final CapturedPixmap pixmap, final byte accType) {
		// A hidden HUD is shown again before the avatar window is updated or created.
		if (!this.visible) {
			this.setVisible(true);
		}
		final Texture t = new Texture(pixmap);
		pixmap.dispose();
		// An open avatar window is reused. Its old texture is disposed before the new one replaces
		// it, the input is reset, and its 45 s timer (45000 ms) restarts.
		if (this.avatarWindow != null) {
            if (this.avatarWindow.texture != null) {
                this.avatarWindow.texture.dispose();
            }
            this.avatarWindow.texture = t;
            // The account type goes into format string 70 as decimal text.
            this.avatarWindow.titleLabel.setText(Strings4.format(70, "" + accType));
            this.avatarWindow.preview.image.setImage(t);
            this.avatarWindow.hintLabel.setText(Strings4.getString(69));
            this.avatarWindow.hintLabel.setEnabled(true);
            this.avatarWindow.input.setText("", false);
            this.avatarWindow.input.setEnabled(true);
			this.avatarWindow.input.reset();
			EventBus.focus(this.avatarWindow.input);
            this.avatarWindow.startTime = System.currentTimeMillis();
            this.avatarWindow.duration = 45000L;
            return;
		}
		// A new panel takes over the texture.
		this.addWindow(this.avatarWindow = new AvatarPanel(t, accType));
		if (GameClient.isSandboxOrMobile()) {
			avatarWindow.input.isTouchable();
		}
		else if (!avatarWindow.input.hasFocus()) {
			EventBus.focus(avatarWindow.input);
		}
	}

	/**
	 * Only one dialog exists at a time. A second request is answered to the server with the BUSY
	 * code for its packet type and is not queued.
	 */
	private void openDialogWindow(final byte packetType, final String message, final int amount, final int lowerBound, final int upperBound, final byte style, final BattleKind battleKind, final boolean firstOption, final boolean secondOption, final boolean thirdOption, final byte firstByte, final byte secondByte, final byte thirdByte) {
		// This field is cleared in removeWindow. That is what lets the next dialog open.
		if (this.dialogWindow != null) {
			GameClient.gameHandle.sendAction(packetType, ActionStatus.BUSY.code);
			return;
		}
		// Every argument is passed unchanged to the new dialog, which is kept in the single
		// dialogWindow field.
		this.addWindow(this.dialogWindow = new ItemInfoDialog(this, packetType, message, amount, lowerBound, upperBound, style, battleKind, firstOption, secondOption, thirdOption, firstByte, secondByte, thirdByte));
	}

	/**
	 * Only sends the command. Nothing is opened locally here.
	 */
	public static void openTitleMenu() {
		GameClient.gameHandle.outbox.send(new NoOpPacket3());
    }

    /**
     * An existing report window is focused rather than closed. The error shows first only when
     * that window is not open.
     */
    private void toggleReport() {
		if (this.reportWindow != null) {
			if (!this.reportWindow.open) {
				GameClient.gameHandle.showError(Strings4.getString(5523));
			}
			EventBus.focus(this.reportWindow);
			return;
		}
		// With no report window yet, one is requested from the server with a true flag. toggleBank
		// sends the same packet type with false.
		GameClient.gameHandle.outbox.send(new BoolPacket2(true));
	}

	/**
	 * Same as toggleReport with the open check inverted: an existing report window shows the error
	 * when it is open, and is focused in either case.
	 */
	private void toggleBank() {
		if (this.reportWindow != null) {
			if (this.reportWindow.open) {
				GameClient.gameHandle.showError(Strings4.getString(5523));
			}
			EventBus.focus(this.reportWindow);
			return;
		}
		GameClient.gameHandle.outbox.send(new BoolPacket2(false));
	}

	/**
	 * Static so the menus can bind it as a method reference. It dereferences GameClient.registry
	 * without a check, unlike openGuildWindow, so the registry must be set when it runs.
	 */
	public static void openShopPage() {
		Dialogs.instance.openShop(false, GameClient.registry.getEntitiesWithin(10), -1, -1);
	}

	/**
	 * A GuildPanel already in this tree is reused rather than duplicated. A new one opens only
	 * when the player has an effect with index >= 0; otherwise an error message is shown.
	 */
	private void openGuildWindow() {
		// GuildPanel instances are not kept in a field, so the HUD's tree is searched for any one
		// already present.
		final GuildPanel guildPanel = (GuildPanel)ComponentFinder.find(this, GuildPanel.class);
		if (guildPanel != null) {
			EventBus.focus(guildPanel);
			return;
		}
		// Each part of the condition is checked in order, so a missing registry or a missing
		// player effect falls through to the error without throwing.
		if (GameClient.registry != null && GameClient.registry.getEffectAtPlayer() != null && GameClient.registry.getEffectAtPlayer().index >= 0) {
			this.addWindow(new GuildPanel());
			return;
		}
		GameClient.gameHandle.showError(Strings4.getString(6002));
	}

	/**
	 * Reapplies the layout values from ClientSettings to the chat pane, toolbar, overlay, party
	 * bar and chat input. Each step sets absolute values, so repeated calls give the same result.
	 */
	public void layoutWindows() {
		final ChatPane chatPane = this.chatPane;
		if (!GameClient.isSandboxOrMobile()) {
			// layoutPending stays cleared while the pane is resized and moved, and is set again
			// afterwards.
			chatPane.layoutPending = false;
			// The Y setting is an offset from the bottom edge. It uses the pane's height from
			// before setFrameSize. For example, 720 - 200 + (-10) = 510.
			final int n = GameClient.clientHolder.getHeight() - chatPane.height + ClientSettings.chatFrameY;
			chatPane.setFrameSize(ClientSettings.chatFrameWidth, ClientSettings.chatFrameHeight);
			chatPane.setPosition(ClientSettings.chatFrameX, n);
			chatPane.layoutPending = true;
		}
		this.toolbar.refreshLayout();
		this.overlay.resetLayout();
		if (!GameClient.isSandboxOrMobile()) {
			// The desktop placement matches the constructor's: right edge, centred vertically.
			this.partyBar.setPosition(GameClient.clientHolder.getWidth() - this.partyBar.width, GameClient.clientHolder.getHeight() / 2 - this.partyBar.height / 2);
		}
		else {
			// On sandbox/mobile the party bar is anchored to a bottom corner rather than placed:
			// bottom-left when the party side is swapped, bottom-right otherwise.
			if (ClientSettings.swapParty) {
				this.partyBar.setAnchor(Alignment.BOTTOMLEFT);
			}
			else {
				this.partyBar.setAnchor(Alignment.BOTTOMRIGHT);
			}
		}
		// Lock state and chat input are refreshed on every platform, after the platform-specific
		// placement.
		this.chatPane.setFrameLocked(ClientSettings.chatFrameLocked);
		this.chatInput.refresh();
	}

	public void openLootWindow(final int columns, final int rows, final boolean firstOption, final boolean secondOption, final boolean thirdOption) {
		// While a layout pass is running, the window is opened later on the render thread.
		if (this.layoutDepth != 0) {
			// The deferred call receives the same arguments and runs this check again, so it opens
			// the window only once the layout depth is back to 0.
			ClientContext.renderer.post(() -> this.openLootWindow(columns, rows, firstOption, secondOption, thirdOption));
			return;
		}
		// An open loot window is replaced, never duplicated.
		if (this.lootWindow != null) {
			this.lootWindow.remove();
			this.lootWindow = null;
		}
		(this.lootWindow = new ShopDialog(this, columns, rows, firstOption, secondOption, thirdOption)).setVisible(true);
		// Init runs before positioning, so centring uses the built size.
		this.lootWindow.init();
		this.lootWindow.setPosition(PlacementUtil.centerOffset(getScreenWidth(), lootWindow.width, 2, getTopOffset()), getVerticalOffset() + (getOuterHeight() - lootWindow.height) / 2);
		this.addWindow(this.lootWindow);
	}

	/**
	 * Closing does nothing when no loot window is open, including the sidebar reset and the event.
	 */
	public void closeLootWindow() {
		if (this.lootWindow != null) {
			if (GameClient.isSandboxOrMobile()) {
				// On sandbox/mobile the sidebar is reset with select(true, -1) before the window
				// goes.
				GameClient.clientHolder.sidebar.select(true, -1);
			}
			// The client-only event is dispatched only when both rows and columns are non-zero.
			if (this.lootWindow.height != 0 && this.lootWindow.width != 0) {
				// The window width goes to the text formatter with an empty reward list, and the
				// height is passed as the packet's third argument. The packet is dispatched to
				// GameClient.nameplates, not sent to the server.
				GameClient.nameplates.dispatch(new ServerEventPacket(Strings2.formatText(this.lootWindow.width, new RewardInfo[0]), EventType.CLIENT_ONLY, this.lootWindow.height, null));
			}
			this.lootWindow.remove();
			this.lootWindow = null;
		}
	}

	/**
	 * If the tutorial is open, any call closes it, even with true.
	 */
	public void toggleTutorial(final boolean b) {
		if (this.tutorialWindow != null) {
			this.tutorialWindow.remove();
			this.tutorialWindow = null;
			return;
		}
		if (b) {
			this.tutorialWindow = new TutorialPanel(this);
			this.tutorialWindow.setDimensions(640, 480);
			// For a 1280x720 holder the 640x480 tutorial sits at (320, 120).
			this.tutorialWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.tutorialWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.tutorialWindow.height / 2);
			this.addWindow(this.tutorialWindow);
		}
	}

	/**
	 * Always closes an existing pin window first. Closing resets the pending trade count and the
	 * tween queue, so a true call reopens it from a reset state. At x=60 and a height of 720, the
	 * window's top is 240 - 25 = 215.
	 */
	public void toggleTradeWindow(final boolean b, final TradeData tradeData) {
		if (this.pinWindow != null) {
			this.pinWindow.remove();
			this.pinWindow = null;
			GameSession.previewMode = 0;
			TweenQueue.INSTANCE.reset();
		}
		if (b) {
			(this.pinWindow = new PinPanel(tradeData)).setPreferredSize(285, 50);
			this.pinWindow.setDimensions(285, 50);
			this.pinWindow.setPosition(60, GameClient.clientHolder.getHeight() / 3 - this.pinWindow.height / 2);
			this.addWindow(this.pinWindow);
			// Unlike the options window, which has the same size and spot, the pin window takes
			// the input focus.
			EventBus.focus(this.pinWindow);
		}
	}

	/**
	 * Uses the same size and position as the pin window.
	 */
	public void toggleOptionsWindow(final boolean visible, final byte mode, final boolean multiSelect, final String[] labels, final int[] values) {
		if (this.optionsWindow != null) {
			this.optionsWindow.remove();
			this.optionsWindow = null;
		}
		// A false argument only closes. The method does not toggle on the current state, and a
		// true call always rebuilds the window.
		if (!visible) {
			return;
		}
		(this.optionsWindow = new ChannelOptionsWidget(mode, multiSelect, labels, values)).setPreferredSize(285, 50);
		this.optionsWindow.setDimensions(285, 50);
		this.optionsWindow.setPosition(60, GameClient.clientHolder.getHeight() / 3 - this.optionsWindow.height / 2);
		this.addWindow(this.optionsWindow);
	}

	public void toggleServerWindow(final boolean visible) {
		if (this.serverWindow != null) {
			this.serverWindow.remove();
			this.serverWindow = null;
		}
		if (!visible) {
			return;
		}
		(this.serverWindow = new ChannelWidget()).setPreferredSize(210, 50);
		this.serverWindow.setDimensions(210, 50);
		// For a 1280x720 holder the 210x50 window sits at (535, 335).
		this.serverWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.serverWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.serverWindow.height / 2);
		this.addWindow(this.serverWindow);
	}

	public void toggleInviteWindow(final boolean visible, final SessionTask args) {
		if (this.inviteWindow != null) {
			this.inviteWindow.remove();
			this.inviteWindow = null;
		}
		if (!visible) {
			return;
		}
		// Centring uses whatever width and height the TownMapScreen has after construction. No
		// init or sizing call runs first.
		this.inviteWindow = new TownMapScreen(this, args);
		this.inviteWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.inviteWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.inviteWindow.height / 2);
		this.addWindow(this.inviteWindow);
	}

	public void toggleShopWindow(final boolean b) {
		if (this.shopWindow != null) {
			this.shopWindow.remove();
			this.shopWindow = null;
		}
		if (!b) {
			return;
		}
		// Like the invite window, the shop panel is centred on its size straight after
		// construction.
		this.shopWindow = new ShopPanel();
		this.shopWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.shopWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.shopWindow.height / 2);
		this.addWindow(this.shopWindow);
	}

	/**
	 * An open guild dialog or login panel is closed and the call ends. A window opens only when
	 * neither was open and b is true. The login panel is shown when no guild state exists;
	 * otherwise the guild window is shown.
	 */
	public void toggleGuildJoinPanel(final boolean b) {
		if (this.guildDialog != null) {
			this.guildDialog.remove();
			this.guildDialog = null;
			return;
		}
		if (this.guildJoinPanel != null) {
			this.guildJoinPanel.remove();
			this.guildJoinPanel = null;
			return;
		}
		if (!b) {
			return;
		}
		if (GameClient.gameHandle.guildState == null) {
			if (this.guildJoinPanel != null) {
				this.guildJoinPanel.remove();
			}
			this.guildJoinPanel = new GuildJoinPanel();
			this.addWindow(this.guildJoinPanel);
			return;
		}
		(this.guildDialog = new GuildWindow(this)).setSize(485, 300);
		// For a 1280x720 holder the 485x300 guild window is centred at (398, 210), because integer
		// halving turns 242.5 into 242.
		this.guildDialog.setDimensions(485, 300);
		this.guildDialog.setPosition(GameClient.clientHolder.getWidth() / 2 - this.guildDialog.width / 2, GameClient.clientHolder.getHeight() / 2 - this.guildDialog.height / 2);
		this.addWindow(this.guildDialog);
	}

	public void closeMenuWindow() {
		if (this.menuWindow != null) {
			this.menuWindow.remove();
			this.menuWindow = null;
		}
	}

	/**
	 * An open party window is closed even when b is true. A new one opens only when none was open
	 * and b is true.
	 */
	public void togglePartyWindow(final boolean b) {
		if (this.partyWindow != null) {
			this.partyWindow.remove();
			this.partyWindow = null;
			return;
		}
		if (!b) {
			return;
		}
		this.addWindow(this.partyWindow = new GameShopScreen(this));
	}

	/**
	 * The position is saved on close. On reopen it is restored only if both coordinates are
	 * strictly positive and the whole window fits on screen; otherwise the window is centred. The
	 * initial -1 values therefore centre the first open, and so does a saved 0.
	 */
	public void toggleSettingsWindow() {
		if (this.settingsWindow != null) {
			this.settingsX = this.settingsWindow.x;
			this.settingsY = this.settingsWindow.y;
			this.settingsWindow.remove();
			this.settingsWindow = null;
			return;
		}
		(this.settingsWindow = new HudSettingsWindow(this)).setSize(480, 300);
		this.settingsWindow.setDimensions(480, 300);
		// For example, a saved (900, 500) fails on a 1280x720 holder because 500 > 720 - 300 =
		// 420, so the window is centred at (400, 210) instead.
		if (this.settingsX > 0 && this.settingsY > 0 && this.settingsX <= GameClient.clientHolder.getWidth() - this.settingsWindow.width && this.settingsY <= GameClient.clientHolder.getHeight() - this.settingsWindow.height) {
			this.settingsWindow.setPosition(this.settingsX, this.settingsY);
		}
		else {
			this.settingsWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.settingsWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.settingsWindow.height / 2);
		}
		this.addWindow(this.settingsWindow);
	}

	public void toggleRankWindow() {
		if (this.rankWindow != null) {
			this.rankWindow.remove();
			this.rankWindow = null;
			return;
		}
		(this.rankWindow = new RankPanel(this)).setSize(470, 320);
		this.rankWindow.setDimensions(470, 320);
		// For a 1280x720 holder the 470x320 rank window sits at (405, 200).
		this.rankWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.rankWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.rankWindow.height / 2);
		this.addWindow(this.rankWindow);
	}

	public void toggleAboutWindow() {
		if (this.aboutWindow != null) {
			this.aboutWindow.remove();
			this.aboutWindow = null;
			return;
		}
		// No size or position is set here, so placement is left to InstanceWindow itself.
		this.addWindow(this.aboutWindow = new InstanceWindow(this));
	}

	/**
	 * Records the closed window's position so the next unit window opens there. Unknown ids are
	 * ignored.
	 */
	public void closeUnitWindow(final int id) {
		final UnitWindow handler2 = (UnitWindow)this.unitWindows.get(id);
		if (handler2 == null) {
			return;
		}
		this.windowX = handler2.x;
		this.windowY = handler2.y;
		// The entry is removed from the map before the widget, so a later openUnitWindowAt for the
		// same id builds a fresh window.
		this.unitWindows.remove(id);
		handler2.remove();
	}

	/**
	 * Uses the settings window's save-and-restore rule with its own statsX and statsY.
	 */
	public void toggleStatsWindow() {
		if (this.statsWindow != null) {
			this.statsX = this.statsWindow.x;
			this.statsY = this.statsWindow.y;
			this.statsWindow.remove();
			this.statsWindow = null;
			return;
		}
		(this.statsWindow = new InventoryTabbedFrame(this, false)).setPreferredSize(350, 200);
		this.statsWindow.setDimensions(350, 200);
		if (this.statsX > 0 && this.statsY > 0 && this.statsX <= GameClient.clientHolder.getWidth() - this.statsWindow.width && this.statsY <= GameClient.clientHolder.getHeight() - this.statsWindow.height) {
			this.statsWindow.setPosition(this.statsX, this.statsY);
		}
		else {
			this.statsWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.statsWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.statsWindow.height / 2);
		}
		// The field is assigned before addWindow, which is what lets addWindow see statsWindow ==
		// node and turn the toolbar highlight off.
		this.addWindow(this.statsWindow);
	}

	public void toggleQuestWindow() {
		if (this.questWindow != null) {
			this.questWindow.remove();
			this.questWindow = null;
			return;
		}
		// Init runs before anchoring so the anchor uses the built size.
		this.addWindow(this.questWindow = new QuestPanel(this));
		this.questWindow.init();
		this.questWindow.setAnchor(Alignment.CENTER);
	}

	/**
	 * Defers to the render thread, where the dialog is built; nothing is built on the calling
	 * thread.
	 */
	public void queueDialogWindow(final byte packetType, final String message, final int amount, final int lowerBound, final int upperBound, final byte style, final BattleKind battleKind, final boolean firstOption, final boolean secondOption, final boolean thirdOption, final byte firstByte, final byte secondByte, final byte thirdByte) {
		ClientContext.renderer.post(() -> this.openDialogWindow(packetType, message, amount, lowerBound, upperBound, style, battleKind, firstOption, secondOption, thirdOption, firstByte, secondByte, thirdByte));
	}

	/**
	 * The pixmap is disposed later, on the render thread, by setItemDurability.
	 */
	public void queueItemDurability(final CapturedPixmap pixmap, final byte accType) {
		ClientContext.renderer.post(() -> this.setItemDurability(pixmap, accType));
	}

	public void clearItemDurability() {
		ClientContext.renderer.post(() -> {
			if (this.avatarWindow != null) {
				this.avatarWindow.remove();
			}
		});
	}

	public void queueInfoWindow(final InfoData infoData) {
		ClientContext.renderer.post(() -> this.toggleInfoWindow(infoData));
	}

	public ServerReport getReport() {
		return this.serverReport;
	}

	/**
	 * Closes the craft window and keeps its position, like toggleCraftWindow, but never opens one.
	 */
	public void saveCraftBounds() {
		if (this.craftWindow != null) {
			this.craftX = this.craftWindow.x;
			this.craftY = this.craftWindow.y;
			this.craftWindow.remove();
			this.craftWindow = null;
		}
	}

	/**
	 * Uses the settings window's save-and-restore rule with craftX and craftY. Opening also needs
	 * the session's battle state, which the new window receives.
	 */
	public void toggleCraftWindow() {
		if (this.craftWindow != null) {
			this.craftX = this.craftWindow.x;
			this.craftY = this.craftWindow.y;
			this.craftWindow.remove();
			this.craftWindow = null;
			return;
		}
		// Without a game handle or battle state, the call does nothing once any open window has
		// been closed.
		if (GameClient.gameHandle == null) {
			return;
		}
		final BattleState battleState = GameClient.gameHandle.battleState;
		if (battleState == null) {
			return;
		}
		(this.craftWindow = new CraftWindow(this, battleState)).setSize(600, 400);
		this.craftWindow.setDimensions(600, 400);
		if (this.craftX > 0 && this.craftY > 0 && this.craftX <= GameClient.clientHolder.getWidth() - this.craftWindow.width && this.craftY <= GameClient.clientHolder.getHeight() - this.craftWindow.height) {
			this.craftWindow.setPosition(this.craftX, this.craftY);
		}
		else {
			this.craftWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.craftWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.craftWindow.height / 2);
		}
		this.addWindow(this.craftWindow);
		// The craft window takes the focus only after it has been added.
		EventBus.focus(this.craftWindow);
	}

	public void toggleSlotMachineWindow(final boolean b) {
		if (this.slotMachineWindow != null) {
			this.slotMachineWindow.remove();
			this.slotMachineWindow = null;
		}
		if (!b) {
			return;
		}
		// The steps run in order: add, init, centre, then focus. Centring relies on init having
		// sized the window.
		this.addWindow(this.slotMachineWindow = new SlotMachineWindow(this));
		this.slotMachineWindow.init();
		this.slotMachineWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.slotMachineWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.slotMachineWindow.height / 2);
		EventBus.focus(this.slotMachineWindow);
	}

	public void toggleEpisodeWindow() {
		// Opens when no episode window exists and closes it otherwise, through setEpisodeWindow.
		this.setEpisodeWindow(this.episodeWindow == null);
	}

	/**
	 * Always closes first and then opens a fresh window for true, so calling it with true while a
	 * window is open rebuilds that window.
	 */
	public void setEpisodeWindow(final boolean b) {
		if (this.episodeWindow != null) {
			this.episodeWindow.remove();
			this.episodeWindow = null;
		}
		if (!b) {
			return;
		}
		this.addWindow(this.episodeWindow = new EpisodeWindow(this));
		this.episodeWindow.init();
		this.episodeWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.episodeWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.episodeWindow.height / 2);
	}

	public void closeMailWindow() {
		if (this.mailWindow != null) {
			this.mailWindow.remove();
			this.mailWindow = null;
		}
	}

	public void closeBankWindow() {
		if (this.bankWindow != null) {
			this.bankWindow.remove();
			this.bankWindow = null;
		}
	}

	/**
	 * Clearing these references matters. openDialogWindow refuses new dialogs while dialogWindow
	 * is set, and setItemDurability updates avatarWindow in place when it is set. Toolbar
	 * highlighting is switched on here when the stats window leaves, and off in addWindow when it
	 * is added.
	 */
	@Override
	public boolean removeWindow(final Widget node) {
		// Only these two fields are cleared here. Every other window field is cleared by its own
		// toggle or close method.
		if (node == this.dialogWindow) {
			this.dialogWindow = null;
		}
		else if (node == this.avatarWindow) {
			this.avatarWindow = null;
		}
		if (this.toolbar != null && this.statsWindow == node) {
			this.toolbar.setHighlighted(true);
		}
		// The base removal runs last, after the fields and highlight have been updated.
		return super.removeWindow(node);
	}

	public Toolbar getToolbar() {
		return this.toolbar;
	}

	/** The HUD lies over the game's screens: a click that none of its windows takes goes on to the screen under it. */
	@Override
	public Widget dispatchEvent(final KeyEvent event) {
		return Overlay.passOn(this, super.dispatchEvent(event));
	}

	/**
	 * The HUD's key bindings (ClientSettings), for a key that no widget took: the bag key opens or
	 * closes the bag once the player is in the world (GameContext.ready), the trade-link key the
	 * market (the trade window) likewise, the hide key hides or shows the GUI and the hotbar keys
	 * use the toolbar's slots. True when the key was one of them.
	 */
	public boolean onKey(final int key) {
		if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_INVENTORY) && GameClient.gameHandle.ready) {
			this.toggleStatsWindow();
			return true;
		}
		if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_TRADE_LINK) && GameClient.gameHandle.ready) {
			// Passes tradeWindow == null as the visible flag, which turns toggleHelpWindow into a
			// toggle here, and asks for focus when it opens.
			this.toggleHelpWindow(null, this.tradeWindow == null, true);
			return true;
		}
		if (ClientSettings.isKeyPressed(key, KeyCodes.KEY_HIDE_GUI)) {
			// The current visibility is passed as the hidden flag, so a visible game is hidden and
			// a hidden one is shown.
			this.game.setHidden(this.game.visible);
			return true;
		}
		for (int i = 0; i < this.toolbar.buttons.length; i++) {
			// Hotbar keys are looked up by their offset from KEY_HOTBAR_1, so button i matches the
			// i-th hotbar key. KeyCodes.VALUES must therefore hold as many hotbar entries from
			// KEY_HOTBAR_1 onward as the toolbar has buttons. The first match wins.
			if (ClientSettings.isKeyPressed(key, KeyCodes.VALUES[KeyCodes.KEY_HOTBAR_1.ordinal() + i])) {
				this.toolbar.buttons[i].use();
				return true;
			}
		}
		return false;
	}

	/**
	 * Popups are keyed by their text, so a repeated text is ignored while its entry remains in the
	 * map.
	 */
	public void showNameplate(final String s) {
		if (this.popups.get(s) != null) {
			return;
		}
		// The popup is added before init and centred after it. layoutChildren later anchors
		// visible popups to the bottom-right stack.
		final ChatPopup chatPopup = new ChatPopup(s);
		this.addWindow(chatPopup);
		chatPopup.init();
		chatPopup.setPosition(GameClient.clientHolder.getWidth() / 2 - chatPopup.width / 2, GameClient.clientHolder.getHeight() / 2 - chatPopup.height / 2);
		EventBus.focus(chatPopup.focusTarget);
		this.popups.put(s, chatPopup);
	}

	public void closePopup() {
		if (this.popup != null) {
			this.popup.remove();
			this.popup = null;
		}
	}

	public void closePendingWindow() {
		if (this.pendingWindow != null) {
			this.pendingWindow.remove();
			this.pendingWindow = null;
		}
	}

	/**
	 * Always replaces the current window. A window whose constructor did not finish building is
	 * discarded without being added.
	 */
	public void toggleGameOverWindow(final SlotCallback gameOverData, final int slot, final UnitCard card, final byte mode) {
		if (this.gameOverWindow != null) {
			this.gameOverWindow.remove();
			this.gameOverWindow = null;
		}
		this.gameOverWindow = new ItemUseDialog2(gameOverData, slot, card, mode);
		// A dialog that reports itself unbuilt is never added or shown, and the field ends up
		// null.
		if (!this.gameOverWindow.built) {
			this.gameOverWindow.remove();
			this.gameOverWindow = null;
			return;
		}
		this.addWindow(this.gameOverWindow);
		// Init runs after adding and before centring, so centring uses the built size.
		this.gameOverWindow.init();
		this.gameOverWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.gameOverWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.gameOverWindow.height / 2);
	}

	/** Shows a popup window over the HUD, as addWindow does. */
	public void showWindow(final Widget node) {
		this.addWindow(node);
	}

	/**
	 * The chat focus state is read before the node is appended. If the chat input had focus, focus
	 * goes back to it and the new node is not brought to front. Without a toolbar, the node is
	 * only appended.
	 */
	@Override
	public void addWindow(final Widget node) {
		final boolean b = this.chatPane != null && this.chatPane.focused != null && this.chatPane.focused.hasFocus();
		// Appended at the end of the child list, after the overlay that the constructor added
		// last.
		this.addChild(node, this.childCount());
		if (this.toolbar == null) {
			return;
		}
		if (this.statsWindow == node) {
			this.toolbar.setHighlighted(false);
		}
		if (b) {
			EventBus.focus(this.chatPane.focused);
			return;
		}
		// Without chat focus, the new node is brought to the front so it is drawn and hit-tested
		// above its siblings.
		this.bringChildToFront(node);
	}

	@Override
	public void updateWindows(final GuiContext context) {
		// On sandbox/mobile, an open game screen or an active dialog deactivates the party bar,
		// toolbar, notifications and overlay. The chat frame depends only on whether the game
		// screen is open.
		if (!GameClient.isSandboxOrMobile()) {
			if (this.cursorLayer != null) {
				this.cursorLayer.refresh();
			}
		}
		else {
			final boolean open = this.game.isOpen;
			final boolean b = this.game.activeWindow != null;
			this.partyBar.setActive(!open && !b);
			this.toolbar.setActive(!open && !b);
			this.chatFrame.setVisible(!open);
			this.notifyLayer.setVisible(!open && !b);
			this.overlay.setActive(!open && !b);
			if (open) {
				this.cursorLayer.setVisible(false);
			}
			else if (GameClient.hasMinLevel(1)) {
				this.cursorLayer.refresh();
			}
		}
		// Ends up holding the first entry of the session's unusedCache, or null when there is no
		// session or the cache is empty.
		Object o = null;
		final GameSession gameHandle = GameClient.gameHandle;
		// A team that changed (the server's answer to a move) shows on the party bars and the open box's page.
		final Team party = gameHandle == null ? null : gameHandle.getTeamByType(ConstantsKeys.PARTY), box = gameHandle == null ? null : gameHandle.getTeamByType(ConstantsKeys.PC);
		// Both dirty flags are cleared together, so a single refresh covers a change to either
		// team.
		if (party != null && party.dirty || box != null && box.dirty) {
			if (party != null) {
				party.dirty = false;
			}
			if (box != null) {
				box.dirty = false;
			}
			this.partyBar.update(true);
			// The server report's grid and next button are refreshed only while a report exists.
			if (this.serverReport != null) {
				this.serverReport.partyGrid.refreshSlots(null);
				this.serverReport.nextButton.update(true);
			}
		}
		// isEmpty is checked outside the lock, so the cache may already be empty inside it.
		// hasNext covers that case. Only the first entry is used.
		if (gameHandle != null && !gameHandle.unusedCache.isEmpty()) {
			synchronized (gameHandle.unusedCache) {
				final Iterator iterator = new MapKeySetView(gameHandle.unusedCache).iterator();
				if (iterator.hasNext()) {
					// The entry comes from the iterator's nextElement and is cast to TileSpec
					// further down.
					o = ((ArrayIterator) iterator).nextElement();
				}
			}
		}
		// With no entry, the event widgets are removed and nulled. With an entry while a world is
		// loaded, they are only hidden and kept.
		if (o != null) {
			if (GameClient.world == null) {
				// Kind 0 uses the EventPanel, which counts collected flags. Any other kind uses
				// the label-and-bar pair, driven by the entry's percentage.
				if (((TileSpec)o).kind == 0) {
					if (this.eventPanel == null) {
						// Created and initialised once, then reused on later updates while entries
						// keep arriving.
						this.addWindow(this.eventPanel = new EventPanel());
						this.eventPanel.init();
					}
					final EntityRegistry entityRegistry = GameClient.registry;
					if (entityRegistry != null) {
						final EventPanel eventPanel = this.eventPanel;
						final byte surfaceType = entityRegistry.surfaceType;
						// Surface types 0..4 cover 21 or 22 flags from their first flag: 288..308,
						// 315..336, 369..389, 342..363, and 407..428. For any other surface type
						// the count is 0, the float division 0/0 gives NaN, and the panel stays
						// hidden because found is 0.
						if (eventPanel.timer.isRunning()) {
							// Counts the set flags within the surface type's flag range.
							final BagState flags = GameClient.gameHandle.bagState;
							int firstFlag;
							switch (surfaceType) {
								case 0:
									firstFlag = 288;
									break;
								case 1:
									firstFlag = 315;
									break;
								case 2:
									firstFlag = 369;
									break;
								case 3:
									firstFlag = 342;
									break;
								case 4:
									firstFlag = 407;
									break;
								default:
									firstFlag = 0;
									break;
							}
							int flagCount;
							switch (surfaceType) {
								case 0:
								case 2:
									flagCount = 21;
									break;
								case 1:
								case 3:
								case 4:
									flagCount = 22;
									break;
								default:
									flagCount = 0;
									break;
							}
							int found = 0;
							for (int i = 0; i < flagCount; i++) {
								// Each flag is read from group 10 of the bag state, one index at a
								// time.
								if (flags.hasFlag((byte) 10, (short) (firstFlag + i))) {
									found++;
								}
							}
							// For example, 5 of 21 flags set gives a bar value of about 0.238 and
							// a label showing 16.
							eventPanel.bar.setValue((float) found / flagCount);
							// The label receives the number of flags in the range that are still
							// unset.
							eventPanel.countLabel.setText(Strings4.format(16800212, Strings.builder("").append(flagCount - found).toString()));
							eventPanel.setVisible(found > 0);
						}
					}
					if (GameClient.isSandboxOrMobile()) {
						// The panel is anchored top-right with a wider inset on sandbox/mobile
						// than on desktop.
						this.eventPanel.anchor(Alignment.TOPRIGHT, -135, 5);
					}
					else {
						this.eventPanel.anchor(Alignment.TOPRIGHT, -15, 30);
					}
				}
				else {
					// Label and bar are created, and later removed, as a pair, so progressBar is
					// non-null whenever eventBar is.
					if (this.eventBar == null) {
						this.eventBar = new ProgressBarBase();
						this.progressBar = new TextLabel();
						this.addWindow(this.eventBar);
						this.addWindow(this.progressBar);
					}
					final String styleName = (((TileSpec)o).kind == 0) ? "event-progressbar-halloween" : "event-progressbar";
					// The style is reapplied only when its name changes, not on every update.
					if (!styleName.equals(this.eventBar.name)) {
						this.eventBar.setName(styleName);
						this.eventBar.applyStyle();
					}
					this.eventBar.setVisible(true);
					this.progressBar.setVisible(true);
					// The text is set before init so that the measured text size matches the new
					// label.
					this.progressBar.setText(((TileSpec)o).label);
					this.progressBar.init();
					// Flags is a percentage, so 40 gives 0.4.
					this.eventBar.setValue(((TileSpec)o).flags / 100.0f);
					this.progressBar.setAlignment(Alignment.CENTER);
					// The label is sized to its text, and the bar takes the label's width at 8 px
					// high.
					this.progressBar.setDimensions(this.progressBar.getTextWidth(), this.progressBar.getTextHeight());
					this.eventBar.setDimensions(this.progressBar.width, 8);
					if (GameClient.isSandboxOrMobile()) {
						this.progressBar.anchor(Alignment.TOPRIGHT, -150, 20);
						// The bar is anchored after the label so that it sits 10 px below the
						// label's updated bottom.
						this.eventBar.anchor(Alignment.TOPRIGHT, -150, this.progressBar.y + this.progressBar.height + 10);
					}
					else {
						this.progressBar.anchor(Alignment.TOPRIGHT, -15, 30);
						this.eventBar.anchor(Alignment.TOPRIGHT, -15, this.progressBar.y + this.progressBar.height + 10);
					}
				}
			}
			else {
				if (this.eventPanel != null) {
					this.eventPanel.setVisible(false);
				}
				if (this.eventBar != null) {
					this.eventBar.setVisible(false);
					this.progressBar.setVisible(false);
				}
			}
		}
		else {
			if (this.eventPanel != null) {
				this.eventPanel.remove();
				this.eventPanel = null;
			}
			if (this.eventBar != null) {
				this.eventBar.remove();
				this.progressBar.remove();
				this.progressBar = null;
				this.eventBar = null;
			}
		}
		// The base update runs last, after all the HUD-specific changes above.
		super.updateWindows(context);
	}

	@Override
	public void layoutChildren() {
		// Popups stack upward from the bottom-right, starting above the chat input when it is
		// shown. Each one moves the offset up by its outer height. For example, a 30 px input and
		// 80 px popups give offsets of -30, then -110. HashMap value order is unspecified, so
		// stacking order need not match insertion order.
		int n = 0;
		// The offset starts above the chat input only when its chat box exists and it is visible.
		// Otherwise stacking starts at the bottom edge.
		if (this.chatInput.chatBox != null && this.chatInput.visible) {
			n = -this.chatInput.height;
		}
		// The right inset is -96 on sandbox/mobile and 4 otherwise.
		final int n2 = GameClient.isSandboxOrMobile() ? -96 : 4;
		for (final ChatPopup popup : (Collection<ChatPopup>) this.popups.values()) {
			// Popups hidden themselves or by their layout are skipped and take no space in the
			// stack.
			if (!popup.layout.visible || !popup.visible) {
				continue;
			}
			popup.anchor(Alignment.BOTTOMRIGHT, n2, n);
			n -= popup.getOuterHeight();
		}
		// The notice stacks above all visible popups.
		if (this.notice != null && this.notice.visible) {
			this.notice.anchor(Alignment.BOTTOMRIGHT, n2, n);
			n -= this.notice.getOuterHeight();
		}
		// The report is placed last, so nothing stacks above it.
		if (this.reportWindow != null && this.reportWindow.visible && this.reportWindow.layout.visible) {
			this.reportWindow.anchor(Alignment.BOTTOMRIGHT, n2, n);
			this.reportWindow.getOuterHeight();
		}
		// The cursor and debug layers are re-initialised and pinned to the origin on every layout
		// pass.
		if (this.cursorLayer != null) {
			this.cursorLayer.init();
			this.cursorLayer.setPosition(0, 0);
		}
		if (this.debugger != null) {
			this.debugger.init();
			this.debugger.setPosition(0, 0);
		}
		if (this.eventPanel != null) {
			this.eventPanel.init();
		}
		this.chatFrame.init();
		// The chat frame sits top-left on sandbox/mobile and bottom-left otherwise.
		this.chatFrame.setAnchor(GameClient.isSandboxOrMobile() ? Alignment.TOPLEFT : Alignment.BOTTOMLEFT);
		this.toolbar.init();
		this.overlay.init();
	}

	public void toggleCardWindow(final UnitCard card, final boolean visible, final boolean editable) {
		if (this.cardWindow != null) {
			this.cardWindow.remove();
			this.cardWindow = null;
		}
		if (!visible) {
			return;
		}
		(this.cardWindow = new CardWindow(editable, card)).setSize(440, 500);
		this.cardWindow.setDimensions(440, 500);
		// For a 1280x720 holder the 440x500 card window is centred at (420, 110).
		this.cardWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.cardWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.cardWindow.height / 2);
		this.addWindow(this.cardWindow);
	}

	public void toggleCardPreview(final UnitCard card, final boolean visible, boolean readOnly) {
		if (this.cardPreview != null) {
			this.cardPreview.remove();
			this.cardPreview = null;
		}
		if (!visible) {
			return;
		}
		// The preview is forced read-only whenever a server report exists.
		if (this.serverReport != null) {
			readOnly = true;
		}
		// No size or position is set here. The preview takes focus straight after it is added.
		this.addWindow(this.cardPreview = new CardPreview(card, readOnly));
		EventBus.focus(this.cardPreview);
	}

	/**
	 * Posts to the render thread, where a null flags array only closes the current battle window.
	 */
	public void queueBattleWindow(final short[] battleFlags, final TutorType setup, final byte mode, final UnitCard card) {
		ClientContext.renderer.post(() -> this.openBattleWindow(battleFlags, setup, mode, card));
	}

	/**
	 * Each entry calls back into this HUD when chosen. The shop submenu from Dialogs is appended
	 * directly to the entries list after the items.
	 */
	public OutlinedWidget buildMainMenu() {
		final OutlinedWidget menu = new OutlinedWidget(Strings4.getString(1126));
		menu.addItem(Strings4.getString(1649), () -> this.toggleRankWindow());
		// Passes true, so this entry opens the guild dialog or join panel when neither is open,
		// and closes an open one otherwise.
		menu.addItem(Strings4.getString(1120), () -> this.toggleGuildJoinPanel(true));
		menu.addItem(Strings4.getString(1113), this::openGuildWindow);
		menu.addItem(Strings4.getString(1121), GameHud::openShopPage);
		menu.entries.add(Dialogs.buildShopMenu());
		return menu;
	}

	public OutlinedWidget buildSocialMenu() {
		final OutlinedWidget menu = new OutlinedWidget(Strings4.getString(1126));
		// The bank and report entries both check for an existing report window before they send
		// the request packet, differing only in its flag.
		menu.addItem(Strings4.getString(5500), this::toggleBank);
		menu.addItem(Strings4.getString(9150), this::toggleReport);
		menu.addItem(Strings4.getString(1128), this::toggleEpisodeWindow);
		menu.addItem(Strings4.getString(5670), GameHud::openTitleMenu);
		return menu;
	}

	/**
	 * If a side panel is open, any call closes it. Its onClose callback runs before removal.
	 */
	public void toggleSidePanel(final boolean visible, final PanelSource source) {
		if (this.sidePanel != null) {
			final Runnable onClose = this.sidePanel.onClose;
			if (onClose != null) {
				// The callback runs while sidePanel still refers to the closing panel.
				onClose.run();
			}
			this.sidePanel.remove();
			this.sidePanel = null;
			return;
		}
		if (!visible) {
			return;
		}
		// A false argument with no open panel does nothing.
		this.addWindow(this.sidePanel = new SidePanel(this, source));
	}

	public void openUnitWindow(final Widget node, final UnitCard unitCard) {
		// Opens at index 1, non-modal.
		this.openUnitWindowAt(unitCard, node, 1, false);
	}

	/**
	 * One window per card id. An existing window is posted again and returned instead. A null card
	 * returns null.
	 */
	public UnitWindow openUnitWindowAt(final UnitCard unitCard, final Widget sourceNode, final int index, final boolean modal) {
		if (unitCard == null) {
			return null;
		}
		final UnitWindow handler2 = (UnitWindow)this.unitWindows.get(unitCard.id);
		// The existing window is focused rather than rebuilt, and the card's later arguments are
		// ignored.
		if (handler2 != null) {
			EventBus.focus(handler2);
			return handler2;
		}
		// Cascades new windows 28 px right and 48 px down from the last one while others are open.
		// For example, (100,100) becomes (128,148). A window that would extend past the screen
		// falls back to the centre.
		if (!this.unitWindows.isEmpty()) {
			// No cascade happens while the map is empty, so the first window reuses the last
			// recorded spot, such as one saved by closeUnitWindow.
			if (this.windowX > 0 && this.windowY > 0) {
				this.windowY += 48;
				this.windowX += 28;
			}
		}
		final UnitWindow handler3 = new UnitWindow(this, unitCard, index, true, modal);
		handler3.sourceNode = sourceNode;
		// The same fit test as the settings window, applied to the cascaded position and the new
		// window's size before it is added.
		if (this.windowX > 0 && this.windowY > 0 && this.windowX <= GameClient.clientHolder.getWidth() - handler3.width && this.windowY <= GameClient.clientHolder.getHeight() - handler3.height) {
			handler3.setPosition(this.windowX, this.windowY);
		}
		else {
			handler3.setPosition(GameClient.clientHolder.getWidth() / 2 - handler3.width / 2, GameClient.clientHolder.getHeight() / 2 - handler3.height / 2);
		}
		// The position is stored so the next item window cascades from this one.
		this.windowX = handler3.x;
		this.windowY = handler3.y;
		// Registered under the card id before being added, so a second request during addWindow
		// finds this window.
		this.unitWindows.put(unitCard.id, handler3);
		this.addWindow(handler3);
		return handler3;
	}

	/**
	 * Closes an open map window; with visible set it then opens a new one on the unit, centred,
	 * and with focus set it takes the input focus.
	 */
	public void toggleMapWindow(final UnitCard unit, final boolean visible, final boolean focus) {
		if (this.mapWindow != null) {
			this.mapWindow.remove();
			this.mapWindow = null;
		}
		if (!visible) {
			return;
		}
		this.mapWindow = new MapWindow();
		// showFor runs before centring, so centring uses the window's size after it is set up for
		// the unit.
		this.mapWindow.showFor(unit);
		this.mapWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.mapWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.mapWindow.height / 2);
		this.addWindow(this.mapWindow);
		if (focus) {
			EventBus.focus(this.mapWindow);
		}
	}

	/** Closes the trade window, the market; with visible it opens a new one, centred. */
	public void toggleHelpWindow(final UnitCard unit, final boolean visible, final boolean focus) {
		if (this.tradeWindow != null) {
			// The window's open flag is cleared before it is removed.
			this.tradeWindow.open = false;
			this.tradeWindow.remove();
			this.tradeWindow = null;
		}
		if (visible) {
			this.tradeWindow = new TradeWindow();
			// Centring uses the TradeWindow's size straight after construction.
			this.tradeWindow.setPosition(GameClient.clientHolder.getWidth() / 2 - this.tradeWindow.width / 2, GameClient.clientHolder.getHeight() / 2 - this.tradeWindow.height / 2);
			this.addWindow(this.tradeWindow);
			if (focus) {
				EventBus.focus(this.tradeWindow);
			}
		}
	}
}
