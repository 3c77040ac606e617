/*
 * Stores a bar's offset and stamps each move with the wall-clock time. setPosition can also pass
 * the new offset on to the listener.
 */
package app.ui;

/**
 * One scroll bar of a touch scroll pane or list: the offset it stands at, when it last moved, and
 * the listener that its thumb's drags are told to.
 */
public final class ScrollBar extends Widget {
    public int position;
    public long lastMoveTime;
    public ResizeListener listener;

    /** Moves the bar to the offset; with notify, its listener is told the new offset. */
    public void setPosition(final int position, final boolean notify) {
        this.position = position;
        this.lastMoveTime = System.currentTimeMillis();
        // Without notify, or with no listener, the offset changes silently; the second argument
        // passed on is always 0.
        if (notify && this.listener != null) {
            this.listener.onResize(position, 0);
        }
    }

    public boolean isVisible() {
        return this.visible;
    }
}
