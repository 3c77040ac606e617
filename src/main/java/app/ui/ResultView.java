package app.ui;

/**
 * A scrolled view: its content, as wide as the view and as tall as it likes, shows through a
 * viewport that keeps the part between scrollY and scrollY plus the viewport's height.
 */
public class ResultView extends Widget {
    public final Layout viewport = new Layout();
    public Widget content;
    public int scrollY;
    /** Set when the view is to start again at the top; cleared once it has. */
    public ScrollPolicy scrollPolicy;

    public ResultView() {
        this.attachChild(this.viewport);
    }

    public ResultView(final Widget content) {
        this();
        this.setContent(content);
    }

    @Override
    public String getTypeName() {
        return "scrollpane";
    }

    public void setContent(final Widget content) {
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
        return this.content == null || this.scrollMode == 3 ? 0 : Math.max(0, this.content.height - this.viewport.height);
    }

    public boolean isScrollable() {
        return this.getMaxScroll() > 0;
    }

    public void setScroll(final int scrollY) {
        this.scrollY = Math.max(0, Math.min(scrollY, this.getMaxScroll()));
        if (this.content != null) {
            this.content.setPosition(this.viewport.x, this.viewport.y - this.scrollY);
        }
    }

    /** Scrolls as little as needed to show the rows from y to y plus height of the content. */
    public void scrollTo(final int y, final int height) {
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
        if (this.scrollPolicy == ScrollPolicy.ON_OPEN) {
            this.scrollY = 0;
            this.scrollPolicy = null;
        }
        if (this.content != null) {
            this.content.setSize(this.viewport.width, Math.max(this.viewport.height, this.content.getPreferredHeight()));
            this.setScroll(this.scrollY);
        }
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

    /** Brings the widget into view, when it lies in the content. */
    public void select(final Widget widget) {
        if (widget != null && this.content != null && widget.isChildOf(this.content)) {
            this.scrollToChild(widget);
        }
    }
}
