/*
 * Builds one button for each line of the script's text, each bound to its own choice number
 * counted from 1. Both the buttons and closing the window go through answer, which clears the
 * close action before it closes.
 */
package app.ui;

/**
 * The choice of a server script: one button a line of the text of its id. The script's request is
 * answered with the picked line's number counted from 1, or 0 when the window is closed.
 */
public final class ScriptChoiceWindow extends WindowWidget {
    public final byte target;
    public final Layout layout = new Layout();

    public ScriptChoiceWindow(final short id, final byte target) {
        this.target = target;
        this.setName("script-choice");
        final String[] lines = Strings4.get(id).split("\n");
        for (int i = 0; i < lines.length; i++) {
            // A new final byte on each pass lets every lambda capture its own number. Past 127
            // lines, the byte cast wraps to negative values.
            final byte choice = (byte) (i + 1);
            final Button button = new Button(lines[i]);
            button.setAction(() -> this.answer(choice));
            this.layout.addChild(button);
        }
        this.addChild(this.layout);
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
        // Clearing onClose first keeps the close below from sending a second answer of 0.
        this.onClose = null;
        GameClient.gameHandle.sendAction(this.target, result);
        this.close();
    }
}
