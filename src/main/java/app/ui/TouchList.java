/*
 * Holds the state a touch-driven list needs: the drag target, the stage, a scroll bar, a layout
 * rectangle and the pan amount gathered so far.
 */
package app.ui;

import com.badlogic.gdx.math.Rectangle;

/**
 * A list for touch: while it has a drag target and a stage, a pan over it gathers in pendingScroll
 * and scrolls it through its scroll bar, one step for each quarter page gathered.
 */
public class TouchList extends Widget {
    /** The touch point of the last pan, in the stage's coordinates. */
    public static final Vector2 tmpVec = new Vector2();
    public Widget dragTarget;
    public TouchStage sprite;
    public final ScrollBar scrollBar = new ScrollBar();
    public final Rectangle layout = new Rectangle();
    public float pendingScroll;
    /** Rows that a page holds; a quarter of it is one step. */
    public int pageSize = 5;

    /**
     * Reads the visible field inherited from Widget.
     */
    public boolean isVisible() {
        return this.visible;
    }
}
