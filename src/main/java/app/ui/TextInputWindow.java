/*
 * Builds the prompt window: a label, the typing field and a back button stacked in a column, then
 * packs the window to fit. Key presses go to handleKey, which either cancels the request or sends
 * the text. Showing the window centres it and queues keyboard focus for the field. On Enter, the
 * answer runs before dismiss marks the window closed in TextInputWindowBase.
 */
package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * The window that asks the player to type a text for a server request (EventType.TEXT_INPUT);
 * GameClient.ticker holds the open one, null until one is started. Enter sends the text
 * (DisconnectHandler) and closes the window; its back button, or the back key while the field
 * lacks the keyboard, cancels the request (TextInputCancelTask, which answers 0). Once shown, the field takes the
 * keyboard (FocusFieldTask).
 */
public class TextInputWindow extends TextInputWindowBase {
    public TextInputWindow(byte id, String prompt) {
        super(id, EventType.TEXT_INPUT);
        this.setName("messagebox");
        // The field's size must be set before pack, so that the window is sized around it.
        this.payload.setPreferredSize(200, 20);
        Button back = new Button(Strings4.get(53));
        back.setOnClick(new TextInputCancelTask(this));
        this.setContent(column(new Label(prompt), this.payload, back));
        this.pack();
        this.payload.addListener(this::handleKey);
    }

    /** The field the player types the text into. */
    public final TextInput payload = new TextInput();

    /** The typed text, as the answer reads it (holder.entry.name). */
    public final TextInputWindow holder = this;
    /**
     * Built once, during construction, from payload.text. Field initialisers run in declaration
     * order, so this must stay after payload, or payload would still be null here.
     */
    public final Entry entry = new Entry(this.payload.text);

    public static final class Entry {
        public final CharSequence name;

        public Entry(CharSequence name) {
            this.name = name;
        }
    }

    /** Enter, in the field or on the window, sends the text once and closes the window. */
    @Override
    public boolean handleKey(int key) {
        // The back key cancels only while the field lacks focus, so keys typed into the field are
        // never taken as a cancel. This path does not call dismiss itself.
        if (!this.payload.hasFocus() && ClientSettings.isKeyPressed(key, KeyCodes.KEY_B)) {
            new TextInputCancelTask(this).run();
            return true;
        }
        if (key != Keys.ENTER) {
            return false;
        }
        // The answer runs while options.closed is still false; dismiss sets it afterwards.
        new DisconnectHandler(this).run();
        this.dismiss();
        return true;
    }

    /** Centred on the screen; the field takes the keyboard once the window has it. */
    @Override
    public void onShow(GuiContext gui) {
        // Integer halves centre the window: on an 800-wide screen, a 200-wide window gets x = 400
        // - 100 = 300.
        this.setPosition(GameClient.clientHolder.getScreenWidth() / 2 - this.width / 2, GameClient.clientHolder.getScreenHeight() / 2 - this.height / 2);
        this.invalidate();
        // Focus is handed over through the renderer's queue instead of being set directly.
        ClientContext.renderer.post(new FocusFieldTask(this));
    }
}
