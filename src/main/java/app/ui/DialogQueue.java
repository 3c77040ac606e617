/*
 * Each entry is an Object pair of text and an optional Runnable. show and addFirst enqueue and,
 * when no box is up, call showNext. showNext polls one entry into current and window. That box's
 * close handler runs the entry's callback and calls showNext again, so the queue drains one box at
 * a time until it is empty.
 */
package app.ui;

import java.util.ArrayDeque;

/**
 * The world's text boxes: texts are shown one at a time on the HUD, each until the player closes
 * it, and then the next one in the order they came. A message dialog of the server goes ahead of
 * the others, and its onFinish runs once the player has closed its box. The world screen and the
 * client's holder share the one queue.
 */
public final class DialogQueue {
    public static final DialogQueue instance = new DialogQueue();

    /** Each entry: its text and what runs once it is closed, or null. */
    public final ArrayDeque<Object[]> entries = new ArrayDeque<>();
    /** The text box on screen and its entry, or null when none is shown. */
    public WindowWidget window;
    public Object[] current;

    public void show(final String text) {
        this.entries.add(new Object[] {text, null});
        if (this.window == null) {
            this.showNext();
        }
    }

    /** Puts the server's dialog ahead of everything already queued. */
    public void addFirst(final MessageDialog dialog) {
        this.entries.addFirst(new Object[] {"", dialog.onFinish});
        if (this.window == null) {
            this.showNext();
        }
    }

    /** The entry on screen, else the next one waiting, or null when there is none. */
    public Object[] peekFirst() {
        return this.current != null ? this.current : this.entries.peekFirst();
    }

    /** Shows the next text, or nothing once the queue is empty or no HUD is up. */
    public void showNext() {
        final GameHud hud = GameHud.instance;
        // Without a HUD nothing is polled: the texts stay queued, window becomes null, and the
        // next show or addFirst tries again.
        final Object[] entry = hud == null ? null : this.entries.poll();
        this.current = entry;
        if (entry == null) {
            this.window = null;
            return;
        }
        // Read now, so the close handler runs this entry's callback and not whatever current holds
        // later.
        final Runnable onFinish = (Runnable) entry[1];
        final WindowWidget box = new WindowWidget();
        box.setName("dialog-box");
        final Layout layout = new Layout();
        final Button next = new Button(Strings4.get(52));
        // The button only closes the box; the callback and the next text both come from the close
        // handler set below.
        next.setAction(box::close);
        layout.addChild(new Label((String) entry[0]));
        layout.addChild(next);
        box.addChild(layout);
        box.button = next;
        box.setOnClose(() -> {
            box.onClose = null;
            box.close();
            if (onFinish != null) {
                onFinish.run();
            }
            // Called after the callback, while window still points at this box, so a text the
            // callback queues only waits and is then shown next.
            this.showNext();
        });
        this.window = box;
        hud.addWindow(box);
        box.onShow();
    }

    /** Drops the texts waiting and closes the one on screen, whose onFinish does not run. */
    public void clear() {
        this.entries.clear();
        // Both fields are reset before closing, so a show right after clear opens a new box at
        // once.
        final WindowWidget box = this.window;
        this.window = null;
        this.current = null;
        if (box != null) {
            box.onClose = null;
            box.close();
        }
    }
}
