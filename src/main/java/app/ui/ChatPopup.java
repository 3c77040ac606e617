/*
 * Shows one text with a close button inside a window; the button routes through close, which drops
 * the HUD's popup entry for the text before the window itself closes.
 */
package app.ui;

/**
 * A message that pops up at the bottom right of the HUD until the player closes it. The HUD keys
 * its popups by their text, so closing one frees its text for the next.
 */
public class ChatPopup extends WindowWidget {
    public final String text;
    public final Layout layout = new Layout();
    public final Label label;
    public final Button focusTarget = new Button();

    public ChatPopup(final String text) {
        this.text = text;
        this.setName("chat-popup");
        this.label = new Label(text);
        this.focusTarget.setName("close-button");
        this.focusTarget.setAction(this::close);
        this.layout.addChild(this.label);
        this.layout.addChild(this.focusTarget);
        this.addChild(this.layout);
    }

    @Override
    public void close() {
        final GameHud hud = GameHud.instance;
        // Removes the entry only when it still maps to this popup, so closing an older popup never
        // drops a newer one keyed by the same text.
        if (hud != null && hud.popups.get(this.text) == this) {
            hud.popups.remove(this.text);
        }
        super.close();
    }
}
