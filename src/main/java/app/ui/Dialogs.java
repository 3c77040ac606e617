/*
 * One root that every screen, window, menu and tip attaches to; child order is stacking order.
 * show places a window at a clamped depth and marks it active. dismiss, removeChild and
 * removeWindow take windows down, hand key focus to the next window below and recompute isOpen
 * from whether the active window is still attached. isCovered reads the same order to tell whether
 * a widget's window lies under another. The constructor publishes the root through instance, which
 * the static menu builders and isCovered read.
 */
package app.ui;

/**
 * The root of the game's widgets. Screens such as the login screen, the character panel and the
 * HUD, and every window and dialog shown over them, are its children, the last drawn on top.
 */
public final class Dialogs extends GuiContext {
    /**
     * Set by the constructor, so the most recently built root is the one the static helpers use;
     * isCovered answers false while it is null.
     */
    public static Dialogs instance;
    /** Registered widgets that are active; the last one is on top of the gameplay. */
    public static final Pending pending = new Pending();

    public GameHud hudScreen;
    public CharacterSelectPanel characterPanel;
    public Widget oldPanel;
    public Widget basePanel;
    public Widget activeWindow;
    /** The login panel while it is shown. */
    public LoginPanel listPanel;
    public boolean isOpen;
    public boolean discordRichPresence;
    /** Where the last touch on the world fell; the pointer is set to it before the world's menu opens. */
    public final Vector2 pos = new Vector2();
    /** The tree whose batch keeps the pointer for touches on the world: this root. */
    public final GuiContext inputEvents = this;

    public static final class Pending {
        public final CopyOnWriteArray taskQueue = new CopyOnWriteArray(BaseWidget.class);

        public void add(final BaseWidget widget) {
            // Skips a widget already held, so registering it again keeps its first place in the
            // order.
            if (this.taskQueue.indexOf(widget, true) < 0) {
                this.taskQueue.add(widget);
            }
        }
    }

    public Dialogs() {
        instance = this;
    }

    /** A menu titled with the entry that it is opened for; the caller shows it at x, y. */
    public OutlinedWidget create(final int x, final int y, final String title) {
        return new OutlinedWidget(title);
    }

    /** The shop entry of the HUD's main menu: it opens the game shop window. */
    public static OutlinedWidget buildShopMenu() {
        final OutlinedWidget menu = new OutlinedWidget(Strings4.get(3000));
        // instance and hudScreen are read when the entry is chosen, not when the menu is built, so
        // the entry acts on whichever root is current then.
        menu.addItem(Strings4.get(3000), () -> instance.hudScreen.togglePartyWindow(true));
        return menu;
    }

    /** The menu of the storage grid's slots: each unit's summary. */
    public static OutlinedWidget buildMenu(final MonsterSlot[] slots, final PartyGridDialog grid) {
        final OutlinedWidget menu = new OutlinedWidget();
        menu.addItem(Strings4.get(2300), () -> {
            // Goes over every slot in array order, opening one unit window per slot with the
            // monster it holds at the moment of the choice; an empty array opens nothing.
            for (MonsterSlot slot : slots) {
                instance.hudScreen.openUnitWindow(slot, slot.getMonster());
            }
        });
        return menu;
    }

    /**
     * Opens the slots' menu at the pointer, or, for a key, over the middle of the slot at x, y.
     */
    public void show(final boolean atPointer, final int x, final int y, final Widget slot, final MonsterSlot[] slots, final PartyGridDialog grid) {
        // Example: a 32 by 33 slot at 40, 60 opened by key centres the menu on 56, 76, since 33 /
        // 2 rounds down to 16; with the pointer the menu goes to 40, 60 as given.
        MenuWidget.showAtPosition(buildMenu(slots, grid), slot, atPointer ? x : x + slot.width / 2, atPointer ? y : y + slot.height / 2);
    }

    /** Attaches a registered widget to the root. */
    public void add(final BaseWidget widget) {
        this.attachChild(widget);
    }

    // Showing windows

    /** Shows a window on top of all others, centred. */
    public void show(final Widget window) {
        // nextDepth is the child count before attaching, which equals the new last index, so the
        // window stays on top without a move.
        this.show(window, this.nextDepth());
    }

    /** Shows a window at the given depth, 0 being the bottom, centred. */
    public void show(final Widget window, final int depth) {
        // Attached first so that it counts in the clamp. Example: with three children the window
        // lands at index 3; depth 1 moves it to 1, depth 10 clamps to 3 and it stays on top, depth
        // -2 clamps to 0 and it goes to the bottom.
        this.attachChild(window);
        int last = this.getChildCount() - 1;
        int index = Math.max(0, Math.min(depth, last));
        if (index != last) {
            this.moveChild(last, index);
        }
        // Whatever depth it went to, even under other windows, it becomes the active window,
        // isOpen turns true and the layout is validated.
        window.onShow();
        this.activeWindow = window;
        this.isOpen = true;
        this.refresh();
    }

    /** Shows a window on top; scope is the widget it was opened from. */
    public void show(final Widget window, final Widget scope) {
        this.show(window);
    }

    public void open(final Widget window) {
        this.show(window);
    }

    public void open(final Widget window, final int depth) {
        this.show(window, depth);
    }

    public void push(final Widget window) {
        this.show(window);
    }

    public void showDialog(final Widget window) {
        this.show(window);
    }

    /** Shows a text with one button that closes it. */
    public void showMessage(final int type, final String text) {
        this.showDialog(text, null);
    }

    /**
     * Shows a text with one button that closes it and then runs the action, if any. The button is
     * the dialog's No as well, so the back key closes it the same way.
     */
    public void showDialog(final String text, final Runnable onClose) {
        final ConfirmDialog2 dialog = new ConfirmDialog2(new TextLabel(text), onClose, null, 0);
        dialog.noButton = dialog.yesButton;
        this.show(dialog);
    }

    public void showMessage(final String text) {
        this.showMessage(-1, text);
    }

    public void show(final int type, final String text) {
        this.showMessage(type, text);
    }

    /** The depth of a window shown above all others. */
    public int nextDepth() {
        return this.getChildCount();
    }

    public int topLayer() {
        return this.nextDepth();
    }

    public Widget getBasePanel() {
        return this.basePanel;
    }

    /** Closes the top window. */
    public void dismiss() {
        // The tip goes first, so a tip on top is not the child removed in place of the window
        // under it.
        this.hideTooltip();
        int count = this.getChildCount();
        if (count > 0) {
            Widget top = this.getChild(count - 1);
            // The HUD, base panel and character panel are never taken down here; with one of them
            // on top the call removes nothing.
            if (top != this.hudScreen && top != this.basePanel && top != this.characterPanel) {
                this.removeChild(top);
            }
        }
        // Recomputed because the removed child may not be the active window: if a window above the
        // active one was removed, the active one stays attached and isOpen stays true.
        this.isOpen = this.getChildCount() > 0 && this.activeWindow != null && this.activeWindow.parent == this;
        if (!this.isOpen) {
            this.activeWindow = null;
        }
    }

    /** A window that closes itself (Widget.remove) is no longer the active one either. */
    @Override
    public boolean removeChild(final Widget child) {
        // dismiss, closePanel, hideTooltip and showAt all remove through this override, so each of
        // them gets the focus hand-off and the active-window reset below.
        final boolean removed = super.removeChild(child);
        // The focus that went with the window comes back to the window now on top, under the
        // layers that take no keys of their own (the HUD, the labels, the tip).
        for (int i = this.getChildCount() - 1; removed && Widget.focusOwner == this && i >= 0; i--) {
            final Widget top = this.getChild(i);
            if (top.visible && top != this.hudScreen && top != GameClient.labels && top != this.tip) {
                EventBus.focus(top);
            }
        }
        // With no window left, no widget has the keys: the map takes them (Main.walk).
        if (removed && Widget.focusOwner == this) {
            EventBus.focus(null);
        }
        // isOpen turns false here only when the removed child was the active window; other
        // removals leave both fields as they were.
        if (removed && child == this.activeWindow) {
            this.activeWindow = null;
            this.isOpen = false;
        }
        return removed;
    }

    /** Takes a window down; as after dismiss, the game counts as open only while its active window is still shown. */
    @Override
    public boolean removeWindow(final Widget window) {
        final boolean removed = super.removeWindow(window);
        this.isOpen = this.activeWindow != null && this.activeWindow.parent == this;
        if (!this.isOpen) {
            this.activeWindow = null;
        }
        return removed;
    }

    /** The window fading in over the others; FrameUpdater lays it out again once its fade ends. */
    public WindowWidget view;

    public void refreshView(final WindowWidget view) {
        view.validate();
    }

    /** Lays out the widgets whose size or content changed. */
    public void refresh() {
        this.validate();
    }

    /** True when another window is shown above the window that holds the widget. */
    public static boolean isCovered(final Widget widget) {
        Dialogs root = instance;
        if (root == null) {
            return false;
        }
        Widget window = widget;
        // Climbs to the widget's ancestor that is a direct child of the root; a widget outside the
        // tree climbs to its topmost ancestor, which matches no child, so any visible counted
        // child reports it as covered.
        while (window.parent != null && window.parent != root) {
            window = window.parent;
        }
        // Scans from the top down and stops at the widget's own window, so only children above it
        // can cover it.
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            Widget top = root.getChild(i);
            if (top == window) {
                return false;
            }
            // The layer of the windows over the world's entities covers only while it holds one.
            if (top.visible && top != root.hudScreen && top != root.tip && !(top == GameClient.nameplates && top.getChildCount() == 0)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isBlocking(final Widget widget) {
        return isCovered(widget);
    }

    public static boolean isBlocked(final Widget widget) {
        return isCovered(widget);
    }

    // The tip shown beside a widget, one at a time; closing the top window closes it.
    public Widget tip;

    /** Shows a text, or a widget, beside the anchor on the given side of it, above the windows. */
    public void showAt(final Widget anchor, final Object content, final Alignment side) {
        // Only one tip at a time: the old one is removed first, through removeChild and its focus
        // handling.
        if (this.tip != null) {
            this.removeChild(this.tip);
        }
        Widget tip;
        // Any other object is shown through String.valueOf, so a null content shows the text null.
        if (content instanceof Widget) {
            tip = (Widget) content;
        } else {
            tip = new Label(String.valueOf(content));
            tip.setStyle("tooltip");
        }
        this.attachChild(tip);
        tip.pack();
        // The side's offset is taken within a span one tip width wider than the anchor on each
        // side, starting at anchor.x - tip.width. Example: an anchor at x 100, 50 wide, with a tip
        // 30 wide gives a span 110 wide starting at 70. The vertical position works the same way
        // with heights.
        tip.setPosition(anchor.x + side.horizontalOffset(anchor.width + 2 * tip.width, tip.width) - tip.width,
                anchor.y + side.verticalOffset(anchor.height + 2 * tip.height, tip.height) - tip.height);
        this.tip = tip;
    }

    /** Takes away the tip shown, if any. */
    public void hideTooltip() {
        if (this.tip != null) {
            this.removeChild(this.tip);
            this.tip = null;
        }
    }

    /**
     * The menu of the players near by, an entry each: at the pointer, or with its top left corner
     * at x, y when x is not negative.
     */
    public void openShop(final boolean atPointer, final java.util.ArrayList players, final int x, final int y) {
        final OutlinedWidget menu = new OutlinedWidget();
        for (final Object player : players) {
            // Each entry is cast to ConfigState, so a list holding anything else throws
            // ClassCastException while the menu is built.
            menu.add(new HeadshotButtonFactory((ConfigState) player));
        }
        // A negative x means the pointer even when atPointer is false; y is used only when x
        // places the menu.
        if (atPointer || x < 0) {
            MenuWidget.openMenu(menu, this.hudScreen);
        } else {
            MenuWidget.showAtPosition(menu, this.hudScreen, x, y);
        }
    }

    // What the login screen (StateUpdater) asks of the root.

    /** The consent screen while the login server waits for the player's consent. */
    public ConsentScreen consentScreen;
    /** Whether a world is being entered, from the choice until the game or an error shows. */
    public boolean loading;

    public void closePanel(final Widget panel) {
        this.removeChild(panel);
    }

    public void showText(final int type, final String text) {
        this.showMessage(type, text);
    }

    public void setLoading(final boolean loading) {
        this.loading = loading;
    }

    public int getContentTop() {
        return this.getInnerY();
    }

    public int getContentHeight() {
        return this.getInnerHeight();
    }

    /** Adds a screen under a widget of the tree. */
    public void addChild(final Widget child, final Widget parent) {
        // The screen goes under parent rather than onto the root, so depth, focus and isOpen are
        // untouched unless parent is the root itself.
        parent.addChild(child);
    }

    /** The screen becomes the base of the tree, the one that dismiss leaves standing. */
    public void setRoot(final Widget root) {
        this.basePanel = root;
    }

    /** Hides or shows the whole root with every window on it. */
    public void setHidden(final boolean hidden) {
        this.setVisible(!hidden);
    }

    /** The marker of the field the server opened last (OpenFieldRequest), and the layer it stands in. */
    public FieldMarker marker;

    public Widget getMarkerLayer() {
        return this;
    }

    public void attach(final Widget widget, final Widget layer) {
        layer.addChild(widget);
    }

    /** Whether a window counts as open over the game. */
    public void setOpen(final boolean open) {
        // activeWindow is left as it is; the next dismiss or removeWindow recomputes isOpen from
        // it.
        this.isOpen = open;
    }

    /** The layer of the frame rate counter, which the settings show or hide (ClientSettings.showFps); nothing draws a count in it yet. */
    public final Widget overlay = new Widget();

    public void showTooltip(final Widget anchor, final Object content, final Alignment side) {
        this.showAt(anchor, content, side);
    }

    /** Shows an error text with one button that runs the action. */
    public void showError(final String text, final Runnable action) {
        this.showDialog(text, action);
    }
}
