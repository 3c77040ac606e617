/*
 * A button actor placed at 0, 0 whose window update resets the shared Dialogs instance.
 */
package app.ui;

public final class ClearAction extends ButtonActor {

    public ClearAction() {
        super(0, 0);
    }

    @Override
    public void updateWindows(GuiContext context) {
        Dialogs.instance.reset();
    }
}
