/*
 * The constructor remembers the current root, hides the login panel and adds the text and three
 * buttons; close reverses that by disposing the screen, restoring the old root and showing the
 * panel again. answer closes first and only then logs in, so the login runs with the login panel
 * back in place.
 */
package app.ui;

/**
 * The screen that asks the player for the consent the login server requires, under the rules of
 * the player's region; it becomes the root of the login screen while it is shown. The login has
 * ended by then, so accept and decline log in again with the answer (LoginPanel.login), which the
 * connection sends before the login; back leaves the login controls as they are.
 */
public final class ConsentScreen extends Widget {
    public final Dialogs viewport;
    public final ConsentRequest request;
    public final Regulation regulation;
    public final TextLabel text = new TextLabel(Strings4.get(2013));
    public final Button acceptButton = new Button(Strings4.get(50)), declineButton = new Button(Strings4.get(51)), backButton = new Button(Strings4.get(53));
    /** The root before this screen, which close gives back. */
    public final Widget previousRoot;

    public ConsentScreen(Dialogs viewport, ConsentRequest request, Regulation regulation) {
        this.viewport = viewport;
        this.request = request;
        this.regulation = regulation;
        this.previousRoot = viewport.basePanel;
        this.addChild(this.text);
        // The order matters: layoutChildren takes the buttons as children 1 to 3, after the text
        // at 0.
        for (Button button : new Button[] {this.acceptButton, this.declineButton, this.backButton}) {
            button.setFont(TextRenderer.getDefault());
            this.addChild(button);
        }
        this.acceptButton.onClick(() -> this.answer(true));
        this.declineButton.onClick(() -> this.answer(false));
        this.backButton.onClick(this::close);
        // It stands in the login panel's place while it is shown.
        viewport.listPanel.setVisible(false);
        this.setSize(viewport.width, viewport.height);
    }

    @Override
    public void layoutChildren() {
        // Centres a 200-wide block: in an 800x600 screen at 0,0 the text goes to 300,260 and the
        // buttons to x 300, 390 and 480 at y 290.
        int x = this.x + this.width / 2 - 100, y = this.y + this.height / 2 - 40;
        this.text.setPosition(x, y);
        this.text.setSize(200, 24);
        for (int i = 0; i < 3; i++) {
            Widget button = this.getChild(i + 1);
            button.setPosition(x + i * 90, y + 30);
            button.setSize(80, 24);
        }
    }

    /** Closes the screen and logs in again with the player's answer. */
    public void answer(final boolean accepted) {
        this.close();
        this.viewport.listPanel.login(accepted);
    }

    /** Gives the login panel back. */
    public void close() {
        this.dispose();
        // Drops the viewport's reference to this screen before the old root is put back.
        this.viewport.consentScreen = null;
        this.viewport.setRoot(this.previousRoot);
        this.viewport.listPanel.setVisible(true);
    }
}
