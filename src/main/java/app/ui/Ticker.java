package app.ui;

/**
 * The window that asks the player to type a text for a server request (EventType.TEXT_INPUT);
 * GameClient.ticker holds the open one, null until one is started.
 */
public class Ticker extends MenuWindow {
    public Ticker(byte id, String prompt) {
        super(id, EventType.TEXT_INPUT);
        this.addChild(new Label(prompt));
        this.addChild(this.payload);
    }

    /** The field the player types the text into. */
    public final TextInput payload = new TextInput();
}
