package app.ui;

/**
 * A scroll view for touch: its two scroll bars, which pans move and flings start momentum on
 * (scrollState is the momentum left, momentumStart its start), the stage it is placed on, the
 * last touch, and the drag that a pan starts once it passes 50 pixels.
 */
public class TouchScrollPane extends ResultView {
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

    /** The pane takes the touch from the widgets under it for the rest of the drag. */
    public void beginDrag() {
        this.requestFocus();
    }
}
