/*
 * A window widget that holds one content widget filling its bounds, optionally a back button at
 * its bottom right, and a set of stored display settings. setContent keeps the content as the
 * first child so that later children draw over it. When no size was given, onShow sizes the window
 * from its content, and it always centres the window. Closing runs onClose if one was set, and
 * otherwise the base close.
 */
package app.ui;

/**
 * A window: a titled frame over the game, which fades in when shown. Its default button is the
 * one that a confirming key presses.
 */
public class WindowWidget extends Widget {
    /** The state key whose age times a window's fade. */
    public static final PathOptions FADE_TIMING = PathOptions.of("fade");

    public String title;
    public int frameStyle;
    public Button button;
    /** Runs instead of removing the window when it is closed. */
    public Runnable onClose;
    /** The layer the window is shown in; a higher layer is shown above. */
    public int layer;
    public int priority;
    /**
     * Starts true; isPinned reports its opposite.
     */
    public boolean closeable = true;

    public void setTitle(final String title) {
        this.title = title;
    }

    /** The window has faded in: it takes input again. */
    public void runWithState() {
        this.setInputEnabled(true);
    }

    /** Chooses the frame drawn around the window, by its number in the theme. */
    public void setFrameStyle(final int frameStyle) {
        this.frameStyle = frameStyle;
    }

    /**
     * Another name for setFrameStyle(int), setting the same number.
     */
    public void setBorderStyle(final int frameStyle) {
        this.setFrameStyle(frameStyle);
    }

    /** The layout fills the window. */
    public void addLayout(final Layout layout) {
        this.setContent(layout);
    }

    /** The widget added to a window is its content, which fills it. */
    @Override
    public void addWindow(final Widget window) {
        this.setContent(window);
    }

    /** The content lies under the window's own widgets, such as a button placed over it. */
    @Override
    public void setContent(final Widget content) {
        super.setContent(content);
        if (content != null) {
            // The move takes the last child to be the content just set and brings it to index 0,
            // ahead of the close control. Null content skips the move.
            this.moveChild(this.getChildCount() - 1, 0);
        }
    }

    /** A window that was given its size keeps it; it is centred in its parent. */
    @Override
    public void onShow() {
        // A zero on either side counts as no size given, so pack sizes the window. A window sized
        // 200 by 0 is packed in both directions.
        if (this.width == 0 || this.height == 0) {
            this.pack();
        }
        this.anchorTo(Alignment.CENTER, 0, 0);
    }

    /** The window needs its content's size. */
    @Override
    public int contentWidth() {
        // Without content, the base widget's size is used.
        return this.content == null ? super.contentWidth() : this.content.getPreferredWidth();
    }

    @Override
    public int contentHeight() {
        return this.content == null ? super.contentHeight() : this.content.getPreferredHeight();
    }

    /** The content fills the window; the close control stands at its bottom right. */
    @Override
    public void layoutChildren() {
        if (this.content != null) {
            // The content takes the window's own x, y, width and height.
            this.content.setPosition(this.x, this.y);
            this.content.setSize(this.width, this.height);
        }
        if (this.closeControl != null) {
            // Packing first makes the control's width and height current. For a 300 by 200 window
            // at 10, 20 and a 60 by 24 control, the control lands at 250, 196.
            this.closeControl.pack();
            this.closeControl.setPosition(this.x + this.width - this.closeControl.width, this.y + this.height - this.closeControl.height);
        }
    }

    /** The window's back button (text 53) and what it and the back key run; null while it has none. */
    public Button closeControl;
    public Runnable closeAction;

    /** Gives the window a back button and lets the back key (KEY_B) close it too; the window takes the keys. */
    public void addCloseControl(final Runnable closeAction) {
        this.closeAction = closeAction;
        (this.closeControl = new Button(Strings4.get(53))).setOnClick(closeAction);
        this.addChild(this.closeControl);
        // Focus lets the window receive the key events that handleInput checks.
        this.requestFocus();
    }

    @Override
    public boolean handleInput(final KeyEvent event) {
        // Only a key-down bound to KEY_B counts, and it is consumed. Without a closeAction, every
        // event goes to the base handler.
        if (this.closeAction != null && event.isDown() && ClientSettings.isKeyPressed(event.keyCode, KeyCodes.KEY_B)) {
            this.closeAction.run();
            return true;
        }
        return super.handleInput(event);
    }

    public void setOnClose(final Runnable onClose) {
        this.onClose = onClose;
    }

    /** The controller decides what closing the window does. */
    public void setController(final Runnable controller) {
        // setOnClose, setController and setAction all write the same field, so the last call wins.
        this.setOnClose(controller);
    }

    @Override
    public void close() {
        // A set onClose replaces the base close entirely, so the window stays unless the runnable
        // removes it.
        if (this.onClose != null) {
            this.onClose.run();
        } else {
            super.close();
        }
    }

    public void setLayer(final int layer) {
        this.layer = layer;
    }

    public void setPriority(final int priority) {
        this.priority = priority;
    }

    public void setCloseable(final boolean closeable) {
        this.closeable = closeable;
    }

    public void moveTo(final int x, final int y) {
        this.setPosition(x, y);
    }

    /** Centres the window in its parent. */
    public void center() {
        this.anchorTo(Alignment.CENTER, 0, 0);
    }

    /** Where the title sits in the frame, by the theme's alignment number. */
    public int titleAlignment;

    public void setTitleAlignment(final int titleAlignment) {
        this.titleAlignment = titleAlignment;
    }

    /** Whether the player may drag the window about; puzzle windows stay where they are put. */
    public boolean movable = true;

    public void setMovable(final boolean movable) {
        this.movable = movable;
    }

    /**
     * Another name for setMovable.
     */
    public void setDraggable(final boolean movable) {
        this.setMovable(movable);
    }

    /** What closing the window does, under the name the board windows give it. */
    public void setAction(final Runnable action) {
        this.setOnClose(action);
    }

    /** A frame that can't be closed is pinned where it is. */
    public boolean isPinned() {
        return !this.closeable;
    }

    /** Closes the window as its confirm button does; whether it closed. */
    public boolean confirmAndClose() {
        // Returns true even when onClose kept the window open.
        this.close();
        return true;
    }

    /** Covers the parent, so that a panel anchored in the window sits in the parent's centre. */
    public void centerPanel() {
        this.fitToScreen();
    }

    /** The window's header bar; a full-screen window places it itself. */
    public final Label headerWidget = new Label();
    /** The space kept between the window's frame and its content. */
    public int margin;

    /** A line of text that the window shows about its state. */
    public String statusText;

    public void setStatusText(final String statusText) {
        this.statusText = statusText;
    }

    /** Chooses the frame drawn around the window, by its style name in the theme. */
    public void setFrameStyle(final String styleName) {
        // This overload sets the style name and leaves the frameStyle number unchanged.
        this.setStyleName(styleName);
    }
}
