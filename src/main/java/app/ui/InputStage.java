/*
 * Holds the state of one gesture across calls: startDrag, zoomTo and dragTo must see each
 * pointer's down, move and up in order, and only pointers 0 and 1 count. pressTime, pressed,
 * dragging and pinching decide which listener callback a move or release becomes, while tracker
 * keeps the last move and its speed for the fling at release. All times come from System.nanoTime.
 * onMouseDown, onMouseDrag and onMouseUp only forward to those three methods, and key and scroll
 * input is never consumed here.
 */
package app.ui;

/**
 * Turns the presses, moves and releases of up to two pointers into gestures for its listener:
 * a touch down, a tap (onTouchUp), a long press (onScroll, told at the release after a long hold),
 * a pan (onFling: position and movement), the end of a drag with its speed (onTouchPointer), and
 * with two pointers a pinch (onPinch) and a zoom (onLongPress: start and current distance),
 * ended by onReset. Subclasses take the raw input under the onMouse and onKey names.
 */
public class InputStage {
    /** Half the side of the square a press may wander in and still count as a tap, in pixels. */
    public float tapSquareSize;
    /** Nanoseconds between presses that the taps of one gesture may be apart. */
    public long tapInterval;
    /** Nanoseconds that a press must be held to be a long press. */
    public long holdTime;
    /** Nanoseconds after the last move within which a release still flings. */
    public long maxFlingDelay;
    /**
     * Receives every gesture; its return values become the results of these methods.
     */
    public final GestureListener listener;

    /** When the current press began; 0 while nothing is pressed. */
    public long pressTime;
    /** Whether the pointer left the tap square and pans. */
    public boolean dragging;
    /** Whether the press is still within its tap square. */
    public boolean pressed;
    /**
     * True from the moment both pointers are down until either pointer goes up.
     */
    public boolean pinching;
    /**
     * Restarted at each single press and updated on each move of that press.
     */
    public final Tracker tracker = new Tracker();
    /**
     * Current positions of pointers 0 and 1.
     */
    public final Vector2 first = new Vector2(), second = new Vector2();
    /**
     * Positions when the pinch began, used as the reference for onPinch and as the start distance
     * for onLongPress.
     */
    public final Vector2 firstStart = new Vector2(), secondStart = new Vector2();
    /**
     * Which of pointers 0 and 1 is down; moves and releases of a pointer not marked here are
     * ignored.
     */
    public final boolean[] down = new boolean[2];
    /**
     * Where the press began, the centre of the tap square.
     */
    public float pressX;
    public float pressY;

    public InputStage(GestureListener listener) {
        // Defaults: a half side of 20, 0.4 s as the tap limit and 1.1 s for a long press.
        this(20.0F, 0.4F, 1.1F, 2.1474836E9F, listener);
    }

    /** The times are in seconds. */
    public InputStage(float tapSquareSize, float tapInterval, float holdTime, float maxFlingDelay, GestureListener listener) {
        this.tapSquareSize = tapSquareSize;
        // Seconds become nanoseconds, so 0.4 becomes about 400,000,000.
        this.tapInterval = (long) (tapInterval * 1.0E9F);
        this.holdTime = (long) (holdTime * 1.0E9F);
        this.maxFlingDelay = (long) (maxFlingDelay * 1.0E9);
        this.listener = listener;
    }

    /** A pointer goes down. */
    public boolean startDrag(int pointer, int button, float x, float y) {
        // A third or later pointer is not tracked.
        if (pointer > 1) {
            return false;
        }
        this.down[pointer] = true;
        Vector2 point = pointer == 0 ? this.first : this.second;
        point.x = x;
        point.y = y;
        if (this.down[0] && this.down[1]) {
            // A second pointer turns the gesture into a pinch; the tap and the pan are off.
            this.pinching = true;
            this.pressed = false;
            this.dragging = false;
            this.firstStart.setFrom(this.first);
            this.secondStart.setFrom(this.second);
            // The pinch reports the position of the new pointer as a touch down.
            return this.listener.onTouchDown(x, y);
        }
        // Starts a single-pointer gesture and forgets any earlier one.
        this.pressTime = System.nanoTime();
        this.pressed = true;
        this.dragging = false;
        this.pinching = false;
        this.pressX = x;
        this.pressY = y;
        this.tracker.start(x, y, this.pressTime);
        return this.listener.onTouchDown(x, y);
    }

    /** A pointer moves while down. */
    public boolean zoomTo(int pointer, float x, float y) {
        // Covers pointers beyond 1 and pointers whose press was never seen.
        if (pointer > 1 || !this.down[pointer]) {
            return false;
        }
        Vector2 point = pointer == 0 ? this.first : this.second;
        point.x = x;
        point.y = y;
        if (this.pinching) {
            // Both listener calls run on every move, and the move counts as consumed if either
            // returns true.
            boolean pinched = this.listener.onPinch(this.firstStart, this.secondStart, this.first, this.second);
            return this.listener.onLongPress(this.firstStart.distance(this.secondStart), this.first.distance(this.second)) || pinched;
        }
        if (this.pressTime == 0L) {
            // After a pinch the pointer left down does nothing until it goes up.
            return false;
        }
        // The tracker moves even inside the tap square, so a later fling uses the latest speed.
        this.tracker.update(x, y, System.nanoTime());
        // With tapSquareSize 20, a press at (100,100) that moves to (115,125) leaves the square
        // because 25 > 20 in y, and the pan starts with this move.
        if (this.pressed && (Math.abs(x - this.pressX) > this.tapSquareSize || Math.abs(y - this.pressY) > this.tapSquareSize)) {
            this.pressed = false;
        }
        if (this.pressed) {
            // A move that stays within the square sends nothing.
            return false;
        }
        this.dragging = true;
        // The pan reports this move's delta, not the distance from the press.
        return this.listener.onFling(x, y, this.tracker.deltaX, this.tracker.deltaY);
    }

    /** A pointer goes up. */
    public boolean dragTo(int pointer, int button, float x, float y) {
        if (pointer > 1 || !this.down[pointer]) {
            return false;
        }
        // Cleared first, so the pointer counts as up on every path below.
        this.down[pointer] = false;
        if (this.pinching) {
            // The pinch ends with either pointer; the other must go up before a new gesture.
            this.pinching = false;
            this.listener.onReset();
            this.pressTime = 0L;
            return false;
        }
        long now = System.nanoTime();
        // The state is read and then reset before any listener call, so the next press starts from
        // a clean state.
        boolean wasPressed = this.pressed;
        boolean wasDragging = this.dragging;
        long held = now - this.pressTime;
        this.pressed = false;
        this.dragging = false;
        this.pressTime = 0L;
        if (wasPressed) {
            // With the defaults, a still press held for 1.2 s is a long press, 0.3 s is a tap, and
            // 0.6 s, between the two limits, reports nothing.
            return held >= this.holdTime ? this.listener.onScroll(x, y)
                : held <= this.tapInterval && this.listener.onTouchUp(x, y);
        }
        // A pan ends in a fling only if its last move came within maxFlingDelay of the release.
        if (wasDragging && now - this.tracker.lastTime < this.maxFlingDelay) {
            // A release where the last move left the pointer keeps that move's speed.
            if (x != this.tracker.lastX || y != this.tracker.lastY) {
                // Skipped when the release is exactly where the last move ended, which would
                // otherwise give a speed of zero.
                this.tracker.update(x, y, now);
            }
            // The velocities are in pixels a second from the tracker, and the button is passed on
            // unchanged.
            return this.listener.onTouchPointer(button, this.tracker.velocityX, this.tracker.velocityY);
        }
        return false;
    }

    public boolean onMouseDown(int x, int y, int button, int pointer) {
        // Reorders the arguments for startDrag; the ints widen to float.
        return this.startDrag(pointer, button, x, y);
    }

    public boolean onMouseDrag(int x, int y, int pointer) {
        return this.zoomTo(pointer, x, y);
    }

    public boolean onMouseUp(int x, int y, int button, int pointer) {
        return this.dragTo(pointer, button, x, y);
    }

    public boolean onKeyDown(int key) {
        return false;
    }

    public boolean onKeyUp(int key) {
        return false;
    }

    public boolean onScroll(float amountX, float amountY) {
        return false;
    }

    /** The last movement of a pointer and its speed in pixels a second. */
    public static final class Tracker {
        public float lastX;
        public float lastY;
        public float deltaX;
        public float deltaY;
        public float velocityX;
        public float velocityY;
        public long lastTime;

        public void start(float x, float y, long time) {
            this.lastX = x;
            this.lastY = y;
            this.deltaX = 0.0F;
            this.deltaY = 0.0F;
            this.velocityX = 0.0F;
            this.velocityY = 0.0F;
            this.lastTime = time;
        }

        public void update(float x, float y, long time) {
            this.deltaX = x - this.lastX;
            this.deltaY = y - this.lastY;
            // Clamped to 1 ns, so two events with the same time do not divide by zero; 30 pixels
            // over 10 ms gives 3000 pixels a second.
            float seconds = Math.max(time - this.lastTime, 1L) / 1.0E9F;
            this.velocityX = this.deltaX / seconds;
            this.velocityY = this.deltaY / seconds;
            this.lastX = x;
            this.lastY = y;
            this.lastTime = time;
        }
    }
}
