package app.ui;

/**
 * The screen that asks the player for the consent the login server requires, under the rules of
 * the player's region; it becomes the root of the login screen while it is shown.
 */
public final class ConsentScreen extends Widget {
    public final Dialogs viewport;
    public final ConsentRequest request;
    public final Regulation regulation;

    public ConsentScreen(Dialogs viewport, ConsentRequest request, Regulation regulation) {
        this.viewport = viewport;
        this.request = request;
        this.regulation = regulation;
        this.addChild(new TextLabel(Strings4.get(2013)));
    }
}
