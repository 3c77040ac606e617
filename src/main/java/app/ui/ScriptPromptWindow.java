/*
 * Lays out the question text followed by a yes and a no button, with yes as the window's button.
 * Both buttons and closing the window go through answer.
 */
package app.ui;

/**
 * The yes/no question of a server script: shows the text of its id and answers the script's
 * request with 1 for yes, or 0 for no or when the window is closed.
 */
public final class ScriptPromptWindow extends WindowWidget {
    public final byte target;
    public final Layout layout = new Layout();

    public ScriptPromptWindow(final short id, final byte target) {
        this.target = target;
        this.setName("script-prompt");
        final Button yes = new Button(Strings4.get(50));
        final Button no = new Button(Strings4.get(51));
        yes.setAction(() -> this.answer((byte) 1));
        no.setAction(() -> this.answer((byte) 0));
        this.layout.addChild(new Label(Strings4.get(id)));
        this.layout.addChild(yes);
        this.layout.addChild(no);
        this.addChild(this.layout);
        this.button = yes;
        this.setOnClose(() -> this.answer((byte) 0));
    }

    /** Under the HUD, the window takes its size, centred, and the keyboard focus. */
    @Override
    public void scheduleTask(final GuiContext gui) {
        super.scheduleTask(gui);
        this.onShow();
        EventBus.focus(this);
    }

    /** Sends the answer once and removes the window. */
    public void answer(final byte result) {
        // Clearing onClose before close keeps the close action from sending a 0 after a yes.
        this.onClose = null;
        GameClient.gameHandle.sendAction(this.target, result);
        this.close();
    }
}
