/*
 * Plain mutable holder of scroll state, with no behaviour beyond keeping its own fields
 * consistent. Refresh derives the axis flags from the limits, clamp bounds the amounts and snaps
 * the drawn offsets to them, and cancelFling stops any fling under way.
 */
package app.ui;

/**
 * The scroll state of a pannable view: how far it is scrolled on each axis (amountX, amountY), how
 * far it can go (maxX, maxY), and the offsets it is drawn at (visualX, visualY), which follow the
 * amounts.
 */
public class FloatState {
    public float amountX;
    public float amountY;
    public float maxX;
    public float maxY;
    public float visualX;
    public float visualY;
    /** Whether the view scrolls on each axis, and whether a drag may pan it. */
    public boolean horizontal;
    public boolean vertical;
    public boolean canPanX = true;
    public boolean canPanY = true;
    /** Whether the observer hears of drags and flings. */
    public boolean notifyOnMove;
    public ScrollObserver scrollListener;
    /** The stage the view is on. */
    public ScrollListener view;
    public final ScrollTuning tuning = new ScrollTuning();
    /** The fling under way: its velocity and the speed it runs at. */
    public float velocityX;
    public float velocityY;
    public float scrollSpeed;
    public float defaultSpeed;
    public int activePointer = -1;
    public boolean dragging;
    public boolean flinging;

    /** Brings the axis flags up to date with the limits. */
    public void refresh() {
        // An axis scrolls only when its limit is positive, so maxX = 0 leaves horizontal false.
        this.horizontal = this.maxX > 0.0F;
        this.vertical = this.maxY > 0.0F;
    }

    /** Keeps the amounts within their limits; the drawn offsets follow. */
    public void clamp() {
        // The result is bounded to the range 0 to max. For example, 120 with maxX = 100 becomes
        // 100 and -5 becomes 0. A negative max gives 0, because the min yields max and the outer
        // max then yields 0.
        this.amountX = Math.max(0.0F, Math.min(this.amountX, this.maxX));
        this.amountY = Math.max(0.0F, Math.min(this.amountY, this.maxY));
        // The drawn offsets jump straight to the amounts, with no easing.
        this.visualX = this.amountX;
        this.visualY = this.amountY;
    }

    public void cancelFling() {
        // Speed, both velocity components and the flag are cleared together so nothing of the
        // fling is left over.
        this.scrollSpeed = 0.0F;
        this.velocityX = 0.0F;
        this.velocityY = 0.0F;
        this.flinging = false;
    }
}
