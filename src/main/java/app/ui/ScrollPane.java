/*
 * Keeps one content widget inside a viewport and offsets it by scrollY, which is always clamped
 * between 0 and getMaxScroll. Layout sizes the viewport to the inner area, stretches the content
 * to the viewport's width, clamps the scroll again and places the vertical bar. Wheel, press, drag
 * and bar calls all end in setScroll, which moves the content and copies the offset to the bar,
 * and rendering clips the children to the viewport.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.Batch;

/**
 * A scrolled view: its content, as wide as the view and as tall as it likes, shows through a
 * viewport that keeps the part between scrollY and scrollY plus the viewport's height. The wheel,
 * the scroll bar at the viewport's right edge and a drag on the pane scroll it; on touch, the
 * gestures (GestureHandler) move its two bars, whose listener it is.
 */
public class ScrollPane extends Widget implements ResizeListener {
    public final Layout viewport = new Layout();
    public Widget content;
    public int scrollY;
    /** Set when the view is to start again at the top; cleared once it has. */
    public ScrollPolicy scrollPolicy;

    public ScrollPane() {
        // Field initialisers, including the bars declared further down, run before this body, so
        // both bars already exist here.
        this.attachChild(this.viewport);
        this.attachChild(this.scrollBarY);
        this.scrollBarX.listener = this;
        this.scrollBarY.listener = this;
    }

    public ScrollPane(final Widget content) {
        this();
        this.setContent(content);
    }

    @Override
    public String getTypeName() {
        return "scrollpane";
    }

    public void setContent(final Widget content) {
        // The old content is detached first, so the pane never holds two; passing null just
        // empties it. A new content always starts at the top.
        if (this.content != null) {
            this.viewport.removeChild(this.content);
        }
        this.content = content;
        if (content != null) {
            this.viewport.attachChild(content);
        }
        this.scrollY = 0;
        this.invalidate();
    }

    public void setView(final Widget content) {
        this.setContent(content);
    }

    /** How far the content can scroll: the part of it below the viewport. */
    public int getMaxScroll() {
        // Content 500 high in a viewport 200 high gives 300. Content shorter than the viewport
        // gives 0, and so does scroll mode 3.
        return this.content == null || this.scrollMode == 3 ? 0 : Math.max(0, this.content.height - this.viewport.height);
    }

    public boolean isScrollable() {
        return this.getMaxScroll() > 0;
    }

    public void setScroll(final int scrollY) {
        // With a maximum of 300, 350 becomes 300 and -10 becomes 0. The bar's position is written
        // directly, so its listener is not called back.
        this.scrollY = Math.max(0, Math.min(scrollY, this.getMaxScroll()));
        this.scrollBarY.position = this.scrollY;
        if (this.content != null) {
            // Placing the content scrollY back from the viewport's origin puts content offset
            // scrollY at the viewport's edge.
            this.content.setPosition(this.viewport.x, this.viewport.y - this.scrollY);
        }
    }

    /** Scrolls as little as needed to show the rows from y to y plus height of the content. */
    public void scrollTo(final int y, final int height) {
        // y is measured from the content's top. With scrollY 0 and a viewport 200 high, a row at
        // 250 with height 30 scrolls to 80. A row already in view leaves the scroll alone.
        if (y < this.scrollY) {
            this.setScroll(y);
        } else if (y + height > this.scrollY + this.viewport.height) {
            this.setScroll(y + height - this.viewport.height);
        }
    }

    /** Scrolls to the offset y; the scroll is shown at once, whatever the speed and time asked for. */
    public void scrollTo(final int y, final int speed, final int duration) {
        this.setScroll(y);
    }

    public void scrollToChild(final Widget child) {
        if (this.content != null && child != null) {
            this.scrollTo(child.y - this.content.y, child.height);
        }
    }

    /** The view asks for its content's size, and scrolls what the place it gets does not hold. */
    @Override
    public int contentWidth() {
        return this.content == null ? super.contentWidth() : this.content.getPreferredWidth() + this.totalPaddingX();
    }

    @Override
    public int contentHeight() {
        return this.content == null ? super.contentHeight() : this.content.getPreferredHeight() + this.totalPaddingY();
    }

    @Override
    public void layoutChildren() {
        this.viewport.setPosition(this.getInnerX(), this.getInnerY());
        this.viewport.setSize(this.getInnerWidth(), this.getInnerHeight());
        // ON_OPEN resets the scroll only once: the policy is cleared here, so later layouts keep
        // the position.
        if (this.scrollPolicy == ScrollPolicy.ON_OPEN) {
            this.scrollY = 0;
            this.scrollPolicy = null;
        }
        if (this.content != null) {
            // Content is never shorter than the viewport, and setScroll clamps the old offset
            // against the new maximum, for example after the content shrank.
            this.content.setSize(this.viewport.width, Math.max(this.viewport.height, this.content.getPreferredHeight()));
            this.setScroll(this.scrollY);
        }
        // The bar covers the viewport's rightmost BAR_WIDTH pixels and is shown only while there
        // is something to scroll. Queued children are brought into view last, once the sizes are
        // final.
        this.scrollBarY.setSize(BAR_WIDTH, this.viewport.height);
        this.scrollBarY.setPosition(this.viewport.x + this.viewport.width - BAR_WIDTH, this.viewport.y);
        this.scrollBarY.setVisible(this.isScrollable());
        while (!this.viewport.pending.isEmpty()) {
            this.scrollToChild(this.viewport.pending.poll());
        }
    }

    /** The widget that the pointer last picked in the content, brought into view again on a press. */
    public Widget item;

    /** How the content scrolls: 2 up and down, 3 not at all. */
    public int scrollMode = 2;

    public void setColumns(final int scrollMode) {
        this.scrollMode = scrollMode;
        this.invalidate();
    }

    /** The same, under the names that its callers give it. */
    public void setScrollAxis(final int scrollMode) {
        this.setColumns(scrollMode);
    }

    public void setRows(final int scrollMode) {
        this.setColumns(scrollMode);
    }

    public void setMode(final int scrollMode) {
        this.setColumns(scrollMode);
    }

    /** Brings the widget into view, when it lies in the content. */
    public void select(final Widget widget) {
        if (widget != null && this.content != null && widget.isChildOf(this.content)) {
            this.scrollToChild(widget);
        }
    }

    // The scroll bars and the drag, which touch gestures (GestureHandler) and the pointer move.
    /** The touch point of the last pan, in the stage's coordinates. */
    public static final Vector2 TEMP = new Vector2();
    public TouchStage stage;
    public long lastTouchTime;
    public final LayoutParams layout = new LayoutParams();
    public final ScrollBar scrollBarX = new ScrollBar(), scrollBarY = new ScrollBar();
    public float dragOffsetX, dragOffsetY;
    public boolean dragging;
    public float scrollState;
    public float momentumStart = 1.0F;
    public float flingVelocityX, flingVelocityY;
    /** The scroll bar's width, and how far a notch of the wheel scrolls. */
    public static final int BAR_WIDTH = 10, WHEEL_STEP = 32;

    /** The pane takes the pointer from the widgets under it for the rest of the drag. */
    public void beginDrag() {
        this.requestFocus();
    }

    /** A bar moved to the offset: the content scrolls there. */
    @Override
    public void onResize(final int position, final int unused) {
        this.setScroll(position);
    }

    /**
     * The wheel scrolls a notch at a time. A press that no row takes, on the bar or beside the rows,
     * and its drag scroll too: on the bar the content follows the pointer's place along it, elsewhere
     * it moves with the pointer.
     */
    @Override
    public boolean handleInput(final KeyEvent event) {
        if (!this.isScrollable()) {
            return super.handleInput(event);
        }
        if (event.type == 8) {
            // Type 8 moves by wheelDelta times WHEEL_STEP, so a delta of 2 moves 64 pixels before
            // clamping.
            this.setScroll(this.scrollY + event.wheelDelta * WHEEL_STEP);
        } else if (event.type == 3) {
            // Type 3 notes whether the event began on the bar and stores y plus scrollY, the
            // content offset under the pointer, which later moves keep under it.
            this.dragging = this.scrollBarY.isInside(event.x, event.y);
            this.dragOffsetY = event.y + this.scrollY;
            this.beginDrag();
            this.scrollToPointer(event.y);
        } else if (event.type == 6 && this.getGui() != null && this.getGui().pressed == this) {
            this.scrollToPointer(event.y);
        } else if (event.type != 4) {
            return super.handleInput(event);
        }
        return true;
    }

    /** On the bar the content follows the pointer's place along it; elsewhere it moves with the pointer. */
    private void scrollToPointer(final int y) {
        // On the bar: a bar at 0, 200 high, with a maximum of 300 and the pointer at 100, gives
        // 150, and Math.max avoids dividing by zero. Elsewhere: a press at 50 with scrollY 20
        // stores 70, and a move to 30 scrolls to 40.
        this.setScroll(this.dragging ? (y - this.scrollBarY.y) * this.getMaxScroll() / Math.max(1, this.scrollBarY.height) : (int) this.dragOffsetY - y);
    }

    /** Only what lies in the viewport shows. */
    @Override
    public void render(final GuiContext gui) {
        final Batch batch = TextRenderer.batch;
        if (!this.visible || batch == null || gui == null) {
            super.render(gui);
            return;
        }
        // The flush before the clip keeps draws queued earlier from being clipped, and the flush
        // after it sends the content's draws before the clip is removed.
        batch.flush();
        // The clip's y counts from the bottom: a GUI 600 high and a viewport at 100 that is 200
        // high give 300.
        final boolean clipped = ClipStack.pushClip(new LayoutParams(this.viewport.x, gui.height - this.viewport.y - this.viewport.height, this.viewport.width, this.viewport.height));
        super.render(gui);
        batch.flush();
        if (clipped) {
            ClipStack.popClip();
        }
    }
}
