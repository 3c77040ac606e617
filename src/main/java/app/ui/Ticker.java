package app.ui;

import com.badlogic.gdx.Input.Keys;

/**
 * The window that asks the player to type a text for a server request (EventType.TEXT_INPUT);
 * GameClient.ticker holds the open one, null until one is started. Enter sends the text
 * (DisconnectHandler) and closes the window.
 */
public class Ticker extends TickerBase {
    public Ticker(byte id, String prompt) {
        super(id, EventType.TEXT_INPUT);
        this.addChild(new Label(prompt));
        this.addChild(this.payload);
        this.payload.addListener(this::handleKey);
    }

    /** The field the player types the text into. */
    public final TextInput payload = new TextInput();

    /** The typed text, as the answer reads it (holder.entry.name). */
    public final Ticker holder = this;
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
        if (key != Keys.ENTER) {
            return false;
        }
        new DisconnectHandler(this).run();
        this.dismiss();
        return true;
    }
}
