/*
 * Builds a message-box menu window: a labelled panel with the text, then one button per
 * description, each closing the window with its own index as the result. Key handling acts only on
 * key-down events: Escape closes with -1, and Enter closes with 0 only when there are no buttons.
 * Anchoring depends on ownerIndex alone.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * The message box of a server request, NameplateGui's default window: the text in a panel and one
 * button per description. A box with an owner entity is anchored over it. A button answers its
 * index; a box without buttons answers 0 on Enter, and Escape answers -1.
 */
public class AbstractKeyAction extends MenuWindow {
    public final int ownerIndex;
    public final Widget panel;
    public int buttonCount;

    public AbstractKeyAction(byte id, int ownerIndex, EventType kind, String text, short[] options, short[] amounts,
            byte detail, byte variant, byte payload, String... descriptions) {
        super(id, kind);
        this.ownerIndex = ownerIndex;
        this.setName("messagebox");
        this.panel = new Label(text);
        this.panel.setName("npc-interaction-panel");
        this.addChild(this.panel);
        for (int i = 0; i < descriptions.length; i++) {
            // The loop index is copied to a final local so each lambda captures its own value.
            final int choice = i;
            Button button = new Button(descriptions[i]);
            button.setOnClick(() -> this.finish(choice));
            this.addChild(button);
        }
        this.buttonCount = descriptions.length;
    }

    @Override
    public boolean isAnchored() {
        // An ownerIndex of 0 counts as an owner; only negative values leave the box unanchored.
        return this.ownerIndex >= 0;
    }

    @Override
    public boolean handleInput(KeyEvent event) {
        // Key-up events are never handled, so the release of Escape or Enter passes on to other
        // handlers.
        return event.isDown() && this.handleKey(event);
    }

    public boolean handleKey(KeyEvent event) {
        if (event.keyCode == Keys.ESCAPE) {
            this.cancel();
            return true;
        }
        // With buttons present Enter is left unhandled, so a choice needs a click on one of them.
        if (event.keyCode == Keys.ENTER && this.buttonCount == 0) {
            this.finish(0);
            return true;
        }
        return false;
    }

    public void cancel() {
        this.finish(-1);
    }

    /** Answers the request with result and closes the box. */
    public void finish(int result) {
        // The result is narrowed to a byte, so -1 stays -1 and button indexes keep their value
        // only up to 127.
        this.close((byte) result);
    }
}
