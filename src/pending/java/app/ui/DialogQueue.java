package app.ui;

import java.util.ArrayDeque;

/**
 * The world screen's text boxes: texts are shown one at a time on the HUD, each until the player
 * closes it, and then the next one in the order they came.
 */
public final class DialogQueue {
    public final ArrayDeque<String> texts = new ArrayDeque<>();
    /** The text box on screen, or null when none is shown. */
    public Widget4 window;

    public void show(final String text) {
        this.texts.add(text);
        if (this.window == null) {
            this.showNext();
        }
    }

    /** Shows the next text, or nothing once the queue is empty or no HUD is up. */
    public void showNext() {
        final HudScreen2 hud = HudScreen2.instance;
        final String text = this.texts.poll();
        if (text == null || hud == null) {
            this.window = null;
            return;
        }
        final Widget4 box = new Widget4();
        box.setName("dialog-box");
        final Layout layout = new Layout();
        final Button next = new Button(Strings4.get(52));
        next.setAction(box::close);
        layout.addChild(new Label(text));
        layout.addChild(next);
        box.addChild(layout);
        box.button = next;
        box.setOnClose(() -> {
            box.onClose = null;
            box.close();
            this.showNext();
        });
        this.window = box;
        hud.addWindow(box);
    }
}
