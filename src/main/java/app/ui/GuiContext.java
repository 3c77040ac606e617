/*
 * Runs each GUI frame and routes input through a widget tree. update advances the time and
 * refreshes the season clock when its cache expires. It then fires delayed tasks that reach zero
 * and runs tasks posted under lock. Last, it lays out the windows and validates the tree. dispatch
 * sends pointer events to the widget under the pointer, keeping a pressed widget as the target of
 * drags and the release. Other events travel along the focus chain. render adds the pressed
 * widget's drag feedback.
 */
package app.ui;

/**
 * The root of a widget tree: it keeps the time of the current frame, which the animations of its
 * widgets measure from.
 */
public class GuiContext extends Widget {
    public long time = System.currentTimeMillis();
    /** Tasks that run at the start of the next frame; writers hold lock. */
    public final Object lock = new Object();
    /**
     * Entries 0 to taskCount - 1 are pending; update empties them once per frame.
     */
    public Runnable[] tasks = new Runnable[8];
    public int taskCount;
    /** Delayed tasks counting down their milliseconds; see DelayedTask's states. */
    public final java.util.ArrayList<DelayedTask> timers = new java.util.ArrayList<>();

    /** Set once the root is released; it takes no events after. */
    public boolean released;
    /** The widget that took the pointer button press until its release, or null. */
    public Widget pressed;
    /** Where the last pointer event was. */
    public int pointerX;
    public int pointerY;

    /**
     * Sends a pointer event to the widget under the pointer; any other event to the focused
     * widget, then up its parents until one uses it.
     */
    public boolean dispatch(final KeyEvent event) {
        if (KeyUtil.isMouseCode(event.type)) {
            this.pointerX = event.x;
            this.pointerY = event.y;
            // The widget that took a button press gets the drags and the release, wherever they are.
            final Widget pressed = this.pressed;
            // Type 4 ends the press, so pressed is cleared before the release is delivered; type 6
            // keeps the press going.
            if (pressed != null && (event.type == 4 || event.type == 6)) {
                if (event.type == 4) {
                    this.pressed = null;
                }
                return pressed.handleInput(event);
            }
            // Compared by identity after dispatch to tell whether the pointer moved onto another
            // widget.
            final Widget hoveredBefore = Widget.hovered;
            final Widget used = this.dispatchEvent(event);
            if (Widget.hovered != hoveredBefore) {
                if (Dialogs.instance != null) {
                    Dialogs.instance.hideTooltip();
                }
                Widget.hovered.showTooltip();
            }
            // The widget that used the press becomes the drag and release target; it is null if no
            // widget used the press.
            if (event.type == 3) {
                this.pressed = used;
            }
            return used != null;
        }
        // Walks from the focus owner up the parent chain. A hidden, disabled or input-disabled
        // widget is skipped, but its parents still get the event.
        for (Widget widget = Widget.focusOwner; widget != null; widget = widget.parent) {
            if (widget.visible && widget.enabled && widget.inputEnabled && widget.handleInput(event)) {
                return true;
            }
        }
        return false;
    }

    /** Starts a frame: advances the clock and lays out what changed. */
    public void update() {
        final long now = System.currentTimeMillis();
        // Milliseconds since the last frame, narrowed to int.
        final int elapsed = (int) (now - this.time);
        this.time = now;
        // The season clock works out its time band again once its cache runs out, which
        // /timeoverride makes happen at once.
        final SeasonClock clock = SeasonClock.INSTANCE;
        if (now - clock.cacheA.lastUpdate >= clock.cacheA.ttl) {
            clock.cacheA.refresh();
            clock.run();
        }
        // Iterates over a copy, so removing a timer, or rescheduling one during its action, does
        // not disturb the loop.
        for (final DelayedTask timer : this.timers.toArray(new DelayedTask[0])) {
            // A task that reaches 0 runs with state -1; schedule() during the run sets -2 and
            // queues it again, cancel() sets -3.
            if (timer.state > 0 && (timer.state = Math.max(0, timer.state - elapsed)) == 0) {
                this.timers.remove(timer);
                timer.state = -1;
                timer.active = true;
                timer.action.run();
                timer.active = false;
                final boolean again = timer.state == -2;
                timer.state = 0;
                if (again) {
                    timer.schedule();
                }
            }
        }
        Runnable[] due;
        int count;
        synchronized (this.lock) {
            // Copies and clears the queue under lock, then runs the tasks outside it. A task may
            // therefore post new tasks without blocking, and those wait for the next frame.
            due = this.tasks.clone();
            count = this.taskCount;
            java.util.Arrays.fill(this.tasks, 0, count, null);
            this.taskCount = 0;
        }
        for (int i = 0; i < count; i++) {
            due[i].run();
        }
        this.updateWindows(this);
        this.validate();
    }

    /** Sends an event of the type at the last pointer position, such as a move after a popup closed. */
    public void sendEvent(final int type, final Object data) {
        KeyEvent event = new KeyEvent();
        event.type = type;
        event.x = this.pointerX;
        event.y = this.pointerY;
        this.dispatch(event);
    }

    /** Draws the tree, then what the pressed widget shows at the pointer while it is held. */
    @Override
    public void render(final GuiContext gui) {
        super.render(gui);
        if (this.pressed != null && this.pressed.isDraggable()) {
            this.pressed.onDrag(this, this.pointerX, this.pointerY, 0);
        }
    }

    @Override
    public void release() {
        this.released = true;
        super.release();
    }

    /** The batch that the tree draws into, and its shader. */
    public BatchState batch;

    /** Takes a window that the root shows off it again. */
    public void release(final Widget window) {
        // Only a direct child of the root is removed; any other widget is left where it is.
        if (window.parent == this) {
            this.removeChild(window);
        }
    }
}
