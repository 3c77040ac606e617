/*
 * Builds a tree through parent links and a CopyOnWriteArray of children; later children draw on
 * top and are hit-tested first. Layout is lazy: a change calls invalidate, which clears
 * layoutValid up the chain, and validate later runs layoutChildren only where needed before it
 * descends. Joining a tree under a GuiContext root sends scheduleTask down the new subtree, and
 * leaving one sends stopTask first. Keyboard focus is a single static focusOwner shared by all
 * widgets, and removing a focused child hands the focus on through EventBus. Many setters forward
 * to a few core methods.
 */
package app.ui;

/**
 * Base of the widget tree: a rectangle placed inside its parent, with insets, a theme name, an
 * animation state table and child widgets kept in drawing order.
 */
public class Widget {
    public Widget parent;
    /**
     * Null until init, so readers check for null or go through getChildCount.
     */
    public CopyOnWriteArray children;
    /**
     * Never null after construction, because the constructor makes a new table when none is given.
     */
    public TimedStateTable stateTable;
    // The tint this widget is drawn with while it fades, or null.
    public ColorFader fader;
    // The parameters of this widget's theme entry, or null without one.
    public Settings settings;
    public int x;
    public int y;
    public int width;
    public int height;
    // The position last asked for; layout clamps it into the parent's inner area.
    public int maxX;
    public int maxY;
    public int insetTop;
    public int insetLeft;
    public int insetBottom;
    public int insetRight;
    /**
     * -1 means no preferred size; the max in getPreferredWidth then falls to the content or
     * minimum size.
     */
    public int preferredWidth = -1;
    public int preferredHeight = -1;
    /**
     * Short.MAX_VALUE sits far above any screen size, so it does not limit anything by default.
     */
    public int maxWidth = Short.MAX_VALUE;
    public int maxHeight = Short.MAX_VALUE;
    public String name;
    public String styleName;
    public String tooltip;
    public int minWidth;
    public int minHeight;
    public boolean active = true;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean locked;
    /**
     * Starts false, so a new widget is laid out on its first validate.
     */
    public boolean layoutValid;
    // A widget that does not take input lets events pass to its parent.
    public boolean inputEnabled = true;

    public Widget() {
        this(null, false);
    }

    /**
     * @param stateTable the state table to use, or null for a new one
     * @param inherit    whether a new table falls back to the parent's table
     */
    public Widget(final TimedStateTable stateTable, final boolean inherit) {
        // A table passed in is shared by reference, so two widgets given the same table share its
        // state.
        this.stateTable = stateTable != null ? stateTable : new TimedStateTable(null);
    }

    /** The animation state of this widget. */
    public TimedStateTable getContext() {
        return this.stateTable;
    }

    public String getTypeName() {
        return "widget";
    }

    public void setTheme(final String styleName) {
        this.styleName = styleName;
    }

    public void setStyleName(final String styleName) {
        this.styleName = styleName;
    }

    public void setStyle(final String styleName) {
        this.styleName = styleName;
    }

    public void setStyleClass(final String styleName) {
        this.styleName = styleName;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public void setTooltip(final String tooltip) {
        this.tooltip = tooltip;
    }

    /** The content of this widget's tooltip, or null. */
    public Object getValue() {
        return this.tooltip;
    }

    // Children

    public int getChildCount() {
        // Zero before init, so loops over the children run zero times on a leaf.
        return this.children == null ? 0 : this.children.size;
    }

    public int childCount() {
        return this.getChildCount();
    }

    public Widget getChild(final int index) {
        // Throws if no child was ever added, because children is still null then.
        return (Widget) this.children.get(index);
    }

    public Widget childAt(final int index) {
        return this.getChild(index);
    }

    public int indexOf(final Widget child) {
        // Compares by identity, so an equal but different widget is not found; returns -1 when the
        // child is absent or before init.
        return this.children == null ? -1 : this.children.indexOf(child, true);
    }

    /** Prepares the list of children. */
    public void init() {
        if (this.children == null) {
            // Created on first use, so a leaf widget carries no list.
            this.children = new CopyOnWriteArray(Widget.class);
        }
    }

    public void attachChild(final Widget child) {
        // The index equals the child count, so insertChild leaves the child at the end, the top of
        // the drawing order.
        this.insertChild(child, this.getChildCount());
    }

    public void setParent(final Widget parent) {
        this.parent = parent;
    }

    public void addChild(final Widget child) {
        this.attachChild(child);
    }

    /** Detaches one child; the child keeps no parent. */
    public void detachChild(final Widget child) {
        // Leaves the list alone, because callers remove the child from children themselves; a
        // child already moved to another parent keeps that parent.
        if (child.parent == this) {
            child.parent = null;
        }
    }

    public boolean removeChild(final Widget child) {
        // A widget that is not a child here returns false with nothing changed.
        if (this.children == null || this.children.indexOf(child, true) < 0) {
            return false;
        }
        GuiContext gui = this.getGui();
        if (gui != null) {
            // Stops the child's tasks before it leaves, while getGui can still reach the root
            // through this widget.
            child.stopTask(gui);
        }
        // A child that leaves with the focus in it hands the focus to this widget.
        boolean focused = this.focusedChild() == child;
        // The focus is checked before this line because focusedChild walks the parent links that
        // detachChild then breaks.
        this.children.removeValue(child, true);
        this.detachChild(child);
        if (focused) {
            // A widget that cannot take focus passes null to EventBus.focus instead of itself.
            EventBus.focus(this.focusable ? this : null);
        }
        // Parents up the chain are invalidated too.
        this.invalidate();
        return true;
    }

    public Widget removeChildAt(final int index) {
        // Fetched first so that the removed widget can be returned.
        Widget child = this.getChild(index);
        this.removeChild(child);
        return child;
    }

    public void moveChild(final int from, final int to) {
        // Removes, then inserts: moving from 0 to 2 in [a, b, c] gives [b, c, a].
        Object child = this.children.removeAt(from);
        this.children.insert(to, child);
    }

    public void clearChildren() {
        GuiContext gui = this.getGui();
        // Checked before the loop, since detaching breaks the parent walk that focusedChild uses.
        boolean focused = this.focusedChild() != null;
        // Each child hears stopTask and loses its parent here; the list itself is cleared once
        // after the loop.
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            if (gui != null) {
                this.getChild(i).stopTask(gui);
            }
            this.detachChild(this.getChild(i));
        }
        // children is still null when no child was ever added.
        if (this.children != null) {
            this.children.clear();
        }
        if (focused) {
            EventBus.focus(this.focusable ? this : null);
        }
        this.invalidate();
    }

    /** Removes this widget from its parent. */
    public void remove() {
        if (this.parent != null) {
            this.parent.removeChild(this);
        }
    }

    public void close() {
        this.remove();
    }

    /** The root of the tree this widget is in, or null while it is not under one. */
    public GuiContext getGui() {
        Widget widget = this;
        while (widget.parent != null) {
            widget = widget.parent;
        }
        // A tree whose top is not a GuiContext, such as one still being built, gives null.
        return widget instanceof GuiContext ? (GuiContext) widget : null;
    }

    /** Called when this widget comes under a root; passes it on to the children. */
    public void scheduleTask(final GuiContext gui) {
        // Runs top-down: the parent hears onAttach before its children do.
        this.onAttach();
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChild(i).scheduleTask(gui);
        }
    }

    /** Called before this widget leaves its root; passes it on to the children. */
    public void stopTask(final GuiContext gui) {
        // Also runs parent first, then children.
        this.onDetach();
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChild(i).stopTask(gui);
        }
    }

    /**
     * Each level passes itself upward, so every ancestor learns which of its direct children leads
     * to the touch.
     */
    public void onChildTouched(final Widget child) {
        if (this.parent != null) {
            this.parent.onChildTouched(this);
        }
    }

    // Geometry

    public void setPosition(final int x, final int y) {
        // Does not invalidate: moving a widget does not change its size, so no layout pass is
        // needed.
        this.maxX = x;
        this.maxY = y;
        this.x = x;
        this.y = y;
    }

    /** Places child at x, y with the given size: a table's cell lays out the widget it shows (CellPainter). */
    public void drawAt(final Widget child, final int x, final int y, final int width, final int height) {
        // The position goes first; only setSize can invalidate.
        child.setPosition(x, y);
        child.setSize(width, height);
    }

    public void setSize(final int width, final int height) {
        // An unchanged size returns early without invalidating, which keeps repeated layout calls
        // from spreading up the tree.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            this.invalidate();
        }
    }

    public void setLocation(final int x, final int y) {
        this.setPosition(x, y);
    }

    public void setMinSize(final int width, final int height) {
        this.minWidth = width;
        this.minHeight = height;
        this.invalidate();
    }

    public void setPreferredSize(final int width, final int height) {
        // Invalidates even when the values are unchanged, unlike setSize.
        this.preferredWidth = width;
        this.preferredHeight = height;
        this.invalidate();
    }

    public void setMaxSize(final int width, final int height) {
        this.maxWidth = width;
        this.maxHeight = height;
        this.invalidate();
    }

    public void setWidth(final int width) {
        this.setSize(width, this.height);
    }

    /** Places the widget at the alignment inside its parent, moved by dx and dy. */
    public void anchorTo(final Alignment alignment, final int dx, final int dy) {
        if (this.parent != null) {
            // The offsets are computed from the parent's full width and height, not its inner
            // area.
            this.setPosition(alignment.horizontalOffset(this.parent.width, this.width) + dx,
                    alignment.verticalOffset(this.parent.height, this.height) + dy);
        }
    }

    /** Sizes the widget to its preferred size. */
    public void pack() {
        // Uses the preferred size, which is never below the minimum size.
        this.setSize(this.getPreferredWidth(), this.getPreferredHeight());
    }

    public void adjustSize() {
        this.pack();
    }

    public boolean isInside(final int x, final int y) {
        // The right and bottom edges lie outside: x 10 and width 5 cover 10 to 14.
        return x >= this.x && y >= this.y && x < this.x + this.width && y < this.y + this.height;
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    public int getRight() {
        return this.x + this.width;
    }

    public int getBottom() {
        return this.y + this.height;
    }

    public int getInsetTop() {
        return this.insetTop;
    }

    public int getInsetLeft() {
        return this.insetLeft;
    }

    public int totalPaddingX() {
        return this.insetLeft + this.insetRight;
    }

    public int totalPaddingY() {
        return this.insetTop + this.insetBottom;
    }

    public int getInnerX() {
        return this.x + this.insetLeft;
    }

    public int getInnerY() {
        return this.y + this.insetTop;
    }

    public int getInnerWidth() {
        // Clamped at 0, so insets wider than the widget do not give a negative size.
        return Math.max(0, this.width - this.totalPaddingX());
    }

    public int getInnerHeight() {
        return Math.max(0, this.height - this.totalPaddingY());
    }

    public int getInnerLeft() {
        return this.getInnerX();
    }

    public int getInnerTop() {
        return this.getInnerY();
    }

    public int getInnerRight() {
        return this.x + this.width - this.insetRight;
    }

    public int getInnerBottom() {
        return this.y + this.height - this.insetBottom;
    }

    public int marginTop() {
        return this.insetTop;
    }

    public int marginLeft() {
        return this.insetLeft;
    }

    public int marginBottom() {
        return this.insetBottom;
    }

    public int marginRight() {
        return this.insetRight;
    }

    // Sizes: content size is what the widget needs, preferred adds any fixed wish, max caps both.

    public int contentWidth() {
        // At this level the content size is just the insets: left 4 and right 6 give 10.
        return this.totalPaddingX();
    }

    public int contentHeight() {
        return this.totalPaddingY();
    }

    public int maxChildWidth() {
        return 0;
    }

    public int maxChildHeight() {
        return 0;
    }

    public int getMinWidth() {
        return this.minWidth;
    }

    public int getMinHeight() {
        return this.minHeight;
    }

    public int getPreferredWidth() {
        // Takes the largest of three values: min 20, preferred -1 and content 30 give 30.
        return Math.max(this.getMinWidth(), Math.max(this.preferredWidth, this.contentWidth()));
    }

    public int getPreferredHeight() {
        return Math.max(this.getMinHeight(), Math.max(this.preferredHeight, this.contentHeight()));
    }

    public int getPrefWidth() {
        return this.getPreferredWidth();
    }

    public int getPrefHeight() {
        return this.getPreferredHeight();
    }

    public int getMaxWidth() {
        return this.maxWidth;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    /** A size with the margins on both sides. */
    public static int withMargins(final int size, final int before, final int after) {
        return size + before + after;
    }

    public int prefWidth() {
        return this.getPreferredWidth();
    }

    public int prefHeight() {
        return this.getPreferredHeight();
    }

    /** The larger of the content and preferred sizes, capped at a positive max. */
    public static int combineSizes(final int content, final int preferred, final int max) {
        // A max of 0 or below means no cap: (30, 50, 40) gives 40 and (30, 50, 0) gives 50.
        int size = Math.max(content, preferred);
        return max > 0 ? Math.min(size, max) : size;
    }

    // Layout

    public void invalidate() {
        this.layoutValid = false;
        // Climbing stops at a parent that is already invalid, so repeated invalidations cost one
        // step each.
        if (this.parent != null && this.parent.layoutValid) {
            this.parent.invalidate();
        }
    }

    public void invalidateLayout() {
        this.invalidate();
    }

    public void refresh() {
        // onRefresh runs before the layout is invalidated, so the next pass picks up any size
        // change it makes.
        this.onRefresh();
        this.invalidate();
    }

    public void layoutChildren() {
    }

    public void validate() {
        if (!this.layoutValid) {
            // Marked valid before layoutChildren runs, so an invalidate raised during the pass
            // marks this widget invalid again for the next validate instead of being overwritten.
            this.layoutValid = true;
            // layoutDepth counts nested passes, and the finally keeps it balanced if
            // layoutChildren throws.
            this.layoutDepth++;
            try {
                this.layoutChildren();
            } finally {
                this.layoutDepth--;
            }
        }
        // The children are visited on every call, whether or not this widget needed its own
        // layout.
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChild(i).validate();
        }
    }

    public void setVisible(final boolean visible) {
        // Only a real change invalidates, so hiding a hidden widget costs nothing.
        if (this.visible != visible) {
            this.visible = visible;
            this.invalidate();
        }
    }

    public void setEnabled(final boolean enabled) {
        // Does not invalidate, because enabled affects input, not size.
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /** Whether this widget keeps the input from the widgets under it. */
    public boolean modal;

    public void setModal(final boolean modal) {
        this.modal = modal;
    }

    /** An active widget is shown and takes part; the login list and the spinners switch their parts so. */
    public void setActive(final boolean active) {
        this.active = active;
        // active and visible change together here, while setVisible alone leaves active as it was.
        this.setVisible(active);
    }

    public void setShown(final boolean shown) {
        this.setVisible(shown);
    }

    public void hide() {
        this.setVisible(false);
    }

    // Focus: one widget at a time receives the keys.

    public static Widget focusOwner;

    /**
     * When this is false, requestFocus does nothing for the widget.
     */
    public boolean focusable = true;

    public void setFocusable(final boolean focusable) {
        this.focusable = focusable;
    }

    /** Gives the keyboard focus to the widget. */
    public void focus(final Widget widget) {
        // Focuses the argument, not this widget.
        widget.requestFocus();
    }

    public void requestFocus() {
        this.requestFocus(FocusReason.MANUAL);
    }

    /** Takes the focus; the widget then hears the reason and the widget that had the focus. */
    public void requestFocus(final FocusReason reason) {
        // Does nothing for a widget that cannot take focus or already has it, so the callbacks
        // never fire twice for one owner.
        if (this.focusable && focusOwner != this) {
            Widget old = focusOwner;
            // focusOwner is set before the old owner hears onFocusLost, so hasFocus already
            // returns false inside that callback.
            focusOwner = this;
            if (old != null) {
                old.onFocusLost();
            }
            // getGui is null for a widget outside any root, so onFocusGained may receive null.
            this.onFocusGained(this.getGui());
            this.onFocusChanged(reason, old);
        }
    }

    /** Called when this widget gets the keyboard focus. */
    public void onFocusGained(final GuiContext gui) {
    }

    /** Called when this widget loses the keyboard focus. */
    public void onFocusLost() {
    }

    public boolean hasFocus() {
        return focusOwner == this;
    }

    public boolean isFocused() {
        return this.hasFocus();
    }

    // Input

    /**
     * Handles an event sent to this widget.
     *
     * @return true when the event is used up; otherwise it goes on to the parent
     */
    public boolean handleInput(final KeyEvent event) {
        return false;
    }

    /** The widget under the pointer since the last pointer event, or null. */
    public static Widget hovered;

    /**
     * Sends a pointer event to the deepest visible child under the pointer, then up to the first
     * widget that uses it.
     *
     * @return the widget that used the event, or null
     */
    public Widget dispatchEvent(final KeyEvent event) {
        // An invisible widget, or a point outside this one, ends the search, so a child that
        // sticks out of its parent is never reached there.
        if (!this.visible || !this.isInside(event.x, event.y)) {
            return null;
        }
        // Set on the way down, so after the walk it names the deepest visible widget under the
        // pointer.
        hovered = this;
        // The topmost child is tried first, matching the drawing order.
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            Widget used = this.getChild(i).dispatchEvent(event);
            if (used != null) {
                return used;
            }
            // A child that claimed hovered lies under the pointer, so lower siblings are not
            // tried: a disabled button over a panel sends the event to this widget, not to the
            // panel.
            if (hovered != this) {
                break;
            }
        }
        // A disabled or input-blocked widget returns null, which lets its caller try next.
        return this.enabled && this.inputEnabled && this.handleInput(event) ? this : null;
    }

    /** The widget under the pointer. */
    public Widget getFocused() {
        // hovered is static, so every widget returns the same value.
        return hovered;
    }

    /** Whether the pointer of the event is over this widget. */
    public boolean acceptsOverlay(final KeyEvent event) {
        return this.isInside(event.x, event.y);
    }

    public void setInputEnabled(final boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    // Drawing and theme

    /** Called when the theme or content changed the size this widget needs. */
    public void onLayoutChanged() {
        this.invalidate();
    }

    /** Applies the theme entry of this widget. */
    public void sendMessage(final ThemeInfo theme) {
        // Order is min, then preferred, then max; each setter invalidates, and onLayoutChanged
        // invalidates once more at the end. The theme must be a ThemeEntry, or the casts throw.
        this.measureWidth(theme);
        this.measureContent(theme);
        this.measureHeight(theme);
        this.onLayoutChanged();
    }

    /** Draws this widget's own content. */
    public void onRender(final GuiContext gui) {
    }

    /** Draws this widget, then its children in order, when visible. */
    public void render(final GuiContext gui) {
        // A hidden widget also hides its whole subtree.
        if (!this.visible) {
            return;
        }
        // Draws its own content first, so the children draw over it in list order.
        this.onRender(gui);
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChild(i).render(gui);
        }
    }

    /** Releases what this widget holds, then its children. */
    public void release() {
        // At this level there is nothing of its own to release; only the walk down happens.
        for (int i = 0; i < this.getChildCount(); i++) {
            this.getChild(i).release();
        }
    }

    public void dispose() {
        // onDispose runs while the widget is still in its tree, before remove detaches it and
        // release walks the children.
        this.onDispose();
        this.remove();
        this.release();
    }

    // Windows: a container holds windows as children and updates them once a frame.

    /** How many layout passes are running in this widget; windows opened meanwhile wait. */
    public int layoutDepth;
    /** The image drawn behind this widget, or null. */
    public ViewportSurface painter;
    /** The turn of that image, in degrees. */
    public float rotation;
    /** The tint of this widget's background, or null. */
    public ColorFader backgroundTint;

    public void setBackground(final ColorFader backgroundTint) {
        this.backgroundTint = backgroundTint;
    }

    public void addChild(final Widget child, final int index) {
        this.insertChild(child, index);
    }

    /**
     * Adds the child at index in the drawing order; a later index is drawn on top. Unlike
     * attachChild, which a container may route elsewhere, this always adds it here.
     */
    public void insertChild(final Widget child, final int index) {
        // Creates the list on first use.
        this.init();
        // A widget has one parent, so the child first leaves its old one, with stopTask; re-adding
        // a child of this widget removes it first, so it is never listed twice.
        if (child.parent != null) {
            child.parent.removeChild(child);
        }
        child.setParent(this);
        // Appended at the end, so onChildAdded sees the child on top before any move.
        this.children.add(child);
        this.onChildAdded(child);
        int last = this.getChildCount() - 1;
        // A negative index, or one at or past the end, leaves the child on top. In [a, b],
        // inserting c at 0 first gives [a, b, c], then moveChild(2, 0) gives [c, a, b].
        if (index >= 0 && index < last) {
            this.moveChild(last, index);
        }
        this.invalidate();
        // scheduleTask runs only when this widget is already under a root; a subtree built away
        // from the screen is scheduled when it joins one.
        GuiContext gui = this.getGui();
        if (gui != null) {
            child.scheduleTask(gui);
        }
    }

    /** The widget that fills this one; setting another replaces it. */
    public Widget content;

    public void setContent(final Widget content) {
        // The old content is removed, so only one content widget is a child at a time.
        if (this.content != null) {
            this.removeChild(this.content);
        }
        this.content = content;
        if (content != null) {
            // Goes through addChild and attachChild, so a container that routes attachChild routes
            // the content too.
            this.addChild(content);
        }
    }

    public void addWindow(final Widget window) {
        this.addChild(window);
    }

    /** Adds a window at the index in the drawing order, 0 being the bottom. */
    public void addWindow(final Widget window, final int index) {
        this.addChild(window, index);
    }

    /** The index that puts a window above all the others. */
    public int nextIndex() {
        // Equal to the child count, which insertChild treats as the top.
        return this.getChildCount();
    }

    public boolean removeWindow(final Widget window) {
        return this.removeChild(window);
    }

    /** Called once a frame, before layout; passes it on to the children. */
    public void updateWindows(final GuiContext context) {
        for (int i = 0; i < this.getChildCount(); i++) {
            // Depth-first: a parent updates before its children.
            this.getChild(i).updateWindows(context);
        }
    }

    public void setDimensions(final int width, final int height) {
        this.setSize(width, height);
    }

    public void anchor(final Alignment alignment, final int dx, final int dy) {
        this.anchorTo(alignment, dx, dy);
    }

    public void setAnchor(final Alignment alignment) {
        this.anchorTo(alignment, 0, 0);
    }

    public int getScreenWidth() {
        return this.getInnerWidth();
    }

    public int getTopOffset() {
        return this.insetLeft;
    }

    public int getVerticalOffset() {
        return this.insetTop;
    }

    public int getOuterHeight() {
        return this.height;
    }

    /** Whether a pointer can reach this widget now. */
    public boolean isTouchable() {
        // Looks at this widget's own flags only, so a visible child of a hidden panel still
        // reports true.
        return this.visible && this.enabled && this.inputEnabled;
    }

    // Theme sizes, drag overlay and size aliases

    /** Takes the minimum size from the theme entry; a size the theme does not name stays. */
    public void measureWidth(final ThemeInfo theme) {
        this.setMinSize(((ThemeEntry) theme).readInt(this.minWidth, "minWidth"), ((ThemeEntry) theme).readInt(this.minHeight, "minHeight"));
    }

    /** Takes the preferred size from the theme entry. */
    public void measureContent(final ThemeInfo theme) {
        this.setPreferredSize(((ThemeEntry) theme).readInt(this.preferredWidth, "width"), ((ThemeEntry) theme).readInt(this.preferredHeight, "height"));
    }

    /** Takes the maximum size from the theme entry. */
    public void measureHeight(final ThemeInfo theme) {
        this.setMaxSize(((ThemeEntry) theme).readInt(this.maxWidth, "maxWidth"), ((ThemeEntry) theme).readInt(this.maxHeight, "maxHeight"));
    }

    /** Sizes the widget again from its size limits. */
    public void refreshSize() {
        this.pack();
    }

    /** Draws over the screen at the pointer while this widget is dragged. */
    public void onDrag(final GuiContext gui, final int x, final int y, final int modifiers) {
    }

    public void setFixedSize(final int width, final int height) {
        this.setPreferredSize(width, height);
    }

    public void setMinimumSize(final int width, final int height) {
        this.setMinSize(width, height);
    }

    public void setMaximumSize(final int width, final int height) {
        this.setMaxSize(width, height);
    }

    /** Whether the widget's drawing is meant to stay inside its bounds. */
    public boolean clip;

    public void initDefaults() {
        // clip starts false; initDefaults is what sets it.
        this.clip = true;
    }

    // After the style name changed: the widget is measured and laid out anew.
    public void refreshStyle() {
        this.onLayoutChanged();
    }

    public void resize(final int width, final int height) {
        this.setSize(width, height);
    }

    public void packSize() {
        this.pack();
    }

    /** Sizes the widget to reach from its position to the far corner at right and bottom. */
    public void setExtent(final int right, final int bottom) {
        // x 10 and right 50 give width 40; a right edge left of x gives a negative width.
        this.setSize(right - this.x, bottom - this.y);
    }

    /** The tooltip's theme style (null for the plain one), its width, and its delay in ms. */
    public String tooltipStyle;
    public int tooltipWidth;
    public int tooltipDelay;

    /** Takes the tooltip text that was just set; an empty text shows no tooltip. */
    public void updateTooltip() {
        if (this.tooltip != null && this.tooltip.isEmpty()) {
            this.tooltip = null;
        }
    }

    /** How far the content is scrolled, in pixels. */
    public int offset;

    /** The deepest visible widget under the point: a child, this widget, or null outside it. */
    public Widget pickWidget(final int x, final int y) {
        // Prunes as dispatchEvent does: outside this widget, no child is tested.
        if (!this.visible || !this.isInside(x, y)) {
            return null;
        }
        // The topmost child is tested first and the first hit wins; with no hit, the result is
        // this widget.
        for (int i = this.getChildCount() - 1; i >= 0; i--) {
            Widget hit = this.getChild(i).pickWidget(x, y);
            if (hit != null) {
                return hit;
            }
        }
        return this;
    }

    /** Whether the widget lies, at any depth, inside the given one. */
    public boolean isChildOf(final Widget ancestor) {
        // Starts from the parent, so a widget is never its own descendant.
        for (Widget widget = this.parent; widget != null; widget = widget.parent) {
            if (widget == ancestor) {
                return true;
            }
        }
        return false;
    }

    /** Gives the focus to the first child that takes it; whether one did. */
    public boolean focusFirst() {
        for (int i = 0; i < this.getChildCount(); i++) {
            // The loop stops at the first child for which EventBus.focus returns true.
            if (EventBus.focus(this.getChild(i))) {
                return true;
            }
        }
        return false;
    }

    // Placing, styling and focus under the other names that the dialogs call

    public void setAlignment(final Alignment alignment) {
        this.setAnchor(alignment);
    }

    public void alignTo(final Alignment alignment) {
        this.setAnchor(alignment);
    }

    public void setStyleId(final String styleName) {
        this.setStyleName(styleName);
    }

    public void applyStyle(final String styleName) {
        this.setStyleName(styleName);
    }

    public void setPadding(final int top, final int left, final int bottom, final int right) {
        this.setMargins(top, left, bottom, right);
    }

    /** Lays the widget out again after its style changed. */
    public void applyStyle() {
        this.invalidate();
    }

    /** Sets the insets between the border and the content: top, left, bottom, right. */
    public void setMargins(final int top, final int left, final int bottom, final int right) {
        this.insetTop = top;
        this.insetLeft = left;
        this.insetBottom = bottom;
        this.insetRight = right;
        this.invalidate();
    }

    /** Covers the whole parent, as a layer over the screen does. */
    public void fitToScreen() {
        if (this.parent != null) {
            this.setPosition(0, 0);
            this.setSize(this.parent.width, this.parent.height);
        }
    }

    public void fillScreen() {
        this.fitToScreen();
    }

    public void updateBounds() {
        this.fitToScreen();
    }

    public void relayout() {
        this.fitToScreen();
    }

    public void layoutSelf() {
        this.fitToScreen();
    }

    public void maximize() {
        this.fitToScreen();
    }

    public void measure() {
        this.pack();
    }

    public void arrange() {
        this.pack();
    }

    /**
     * Moves the keyboard focus to the next button or input inside this one, in the order of the
     * children; after the last comes the first.
     */
    public void focusNext() {
        this.moveFocus(1);
    }

    public void focusPrevious() {
        this.moveFocus(-1);
    }

    private void moveFocus(final int step) {
        // Built afresh on each call from the visible subtree, depth-first in child order.
        java.util.ArrayList<Widget> order = new java.util.ArrayList<>();
        this.collectFocusable(order);
        if (!order.isEmpty()) {
            // -1 when the focus lies outside this subtree; then forward picks the first entry and
            // backward the last.
            int index = order.indexOf(focusOwner);
            // floorMod wraps both ways: with 3 entries, forward from 2 gives 0 and backward from 0
            // gives 2.
            int next = index < 0 ? (step > 0 ? 0 : order.size() - 1) : Math.floorMod(index + step, order.size());
            order.get(next).requestFocus(FocusReason.FOCUS_KEY);
        }
    }

    private void collectFocusable(final java.util.ArrayList<Widget> order) {
        for (int i = 0; i < this.getChildCount(); i++) {
            Widget child = this.getChild(i);
            // A hidden widget and everything under it are left out.
            if (child.visible) {
                // Only Button and TextInput instances count, even when other widgets are
                // focusable.
                if (child.focusable && (child instanceof Button || child instanceof TextInput)) {
                    order.add(child);
                }
                // The children of a collected widget are visited too, so nested inputs keep their
                // tree order.
                child.collectFocusable(order);
            }
        }
    }

    /** Called when the widget is shown as a window: it takes its preferred size, centred in its parent. */
    public void onShow() {
        // Packs before centring, since centring uses the new size.
        this.pack();
        this.anchorTo(Alignment.CENTER, 0, 0);
    }

    /** Gives the keyboard focus to the next button or input after the focused one. */
    public void selectNext() {
        this.moveChildFocus(1);
    }

    public void selectPrevious() {
        this.moveChildFocus(-1);
    }

    private void moveChildFocus(final int step) {
        int count = this.getChildCount();
        // Starting at -1 or at count makes the first step land on child 0 or on the last child
        // when the focus is not inside this widget.
        int index = step > 0 ? -1 : count;
        // Climbs from the focus owner to find the direct child that contains it.
        for (Widget widget = focusOwner; widget != null; widget = widget.parent) {
            if (widget.parent == this) {
                index = this.indexOf(widget);
                break;
            }
        }
        // Tries each child once around the ring; if none qualifies, the focus stays where it is.
        // With no children the loop does not run, which avoids floorMod by zero.
        for (int i = 1; i <= count; i++) {
            Widget child = this.getChild(Math.floorMod(index + step * i, count));
            // Unlike focusNext, any focusable, visible and enabled child qualifies, not only
            // buttons and inputs.
            if (child.focusable && child.visible && child.enabled) {
                child.requestFocus(FocusReason.FOCUS_KEY);
                return;
            }
        }
    }

    public void align(final Alignment alignment) {
        this.setAnchor(alignment);
    }

    /** The index that adds a child on top of the others. */
    public int getDefaultLayer() {
        return this.childCount();
    }


    /** Moves the widget behind its siblings, so they draw over it. */
    public void sendToBack() {
        Widget parent = this.parent;
        // Reinserted only when the removal succeeded; under a root, removal runs stopTask and
        // reinsertion runs scheduleTask again.
        if (parent != null && parent.removeChild(this)) {
            parent.insertChild(this, 0);
        }
    }

    /** Whether the root calls onDrag on this widget while it is held down. */
    public boolean isDraggable() {
        return true;
    }

    /** Anchors by the alignment's place in {@link Alignment}: 1 centres. */
    public void setAlignment(final int alignment) {
        // Throws ArrayIndexOutOfBoundsException for an index outside the enum.
        this.setAlignment(Alignment.values()[alignment]);
    }

    /** The same padding on all four sides. */
    public void setPadding(final int all) {
        this.setPadding(all, all, all, all);
    }

    /** Swaps two children's places in the draw order. */
    public void swapChildren(final int first, final int second) {
        Object child = this.children.get(first);
        // Swaps in place, so the child count never changes during the swap.
        this.children.replaceAt(first, this.children.get(second));
        this.children.replaceAt(second, child);
    }

    /** The top of the tree this widget is in; the widget itself while it has no parent. */
    public Widget getRoot() {
        Widget widget = this;
        while (widget.parent != null) {
            widget = widget.parent;
        }
        return widget;
    }

    /** Shows a popup window over the others in the given root's tree. */
    public void showPopup(final Widget popup, final Widget root) {
        // The popup joins the root's children first, so onShow then centres it within the root.
        root.addWindow(popup);
        popup.onShow();
    }

    /** Draws the image behind the widget, when it has one, over the widget's whole area. */
    public void drawBackground() {
        if (this.painter != null) {
            // Drawn with this widget's state table over its outer bounds, insets included.
            this.painter.drawRegion(this.stateTable, this.x, this.y, this.width, this.height);
        }
    }

    /** Keeps the width between min and max. */
    public void clampWidth(final int max, final int min) {
        // min wins when it exceeds max: max 50 and min 80 give 80.
        this.setWidth(Math.max(min, Math.min(this.width, max)));
    }

    /** Called after this widget got the focus: why, and the widget that had it before (or null). */
    public void onFocusChanged(final FocusReason reason, final Widget previous) {
    }

    /** The object this widget shows or edits, or null. */
    public Object target;

    public void setTarget(final Object target) {
        this.target = target;
        // The hook runs after the field is set, even when the same target is set again.
        this.onTargetChanged();
    }

    /** Called after the target changed. */
    public void onTargetChanged() {
    }

    /** Called when what the widget is doing is cancelled. */
    public void onCancel() {
    }

    /** The width the widget asks for now. */
    public int getCurrentWidth() {
        return this.getPreferredWidth();
    }

    /** The child that holds the keyboard focus or has it inside, or null. */
    public Widget focusedChild() {
        for (Widget widget = focusOwner; widget != null; widget = widget.parent) {
            // Returns the ancestor of the focus owner whose parent is this widget, which is the
            // focus owner itself when it is a direct child.
            if (widget.parent == this) {
                return widget;
            }
        }
        return null;
    }

    /** Puts the widget on top of the other children of its parent. */
    public void bringToFront() {
        if (this.parent != null) {
            // Moves the widget to the last index: bringing a to the front in [a, b, c] gives [b,
            // c, a].
            int index = this.parent.indexOf(this);
            int last = this.parent.getChildCount() - 1;
            if (index >= 0 && index != last) {
                this.parent.moveChild(index, last);
            }
        }
    }

    /** Whether the point lies inside the widget's padding. */
    public boolean innerContains(final int x, final int y) {
        // The right and bottom inner edges lie outside, as in isInside.
        return x >= this.getInnerLeft() && x < this.getInnerRight() && y >= this.getInnerTop() && y < this.getInnerBottom();
    }

    // Lifecycle hooks, empty here: a child was added, this widget came under a root or is leaving
    // it, it is refreshed, it is disposed.

    public void onChildAdded(final Widget child) {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onRefresh() {
    }

    public void onDispose() {
    }

    /** Adds the child on top of the others. */
    public void add(final Widget child) {
        this.addChild(child);
    }

    /** Shows the widget's tooltip beside it, above the windows, while the pointer is over it. */
    public void showTooltip() {
        // Needs Dialogs.instance; until it exists, the call does nothing.
        if (this.tooltip != null && Dialogs.instance != null) {
            Dialogs.instance.showAt(this, this.tooltip, Alignment.BOTTOM);
        }
    }

    /** The widget drops its children. */
    public void reset() {
        this.clearChildren();
    }

    public void setMinWidth(final int width) {
        this.minWidth = width;
    }

    public void addStyle(final String styleName) {
        this.setStyleName(styleName);
    }
}
