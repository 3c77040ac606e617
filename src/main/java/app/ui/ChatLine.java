/*
 * Carries one text through an ActionQueue: applying the entry passes the text to the queue's
 * showMessage.
 */
package app.ui;

/**
 * A server message meant for the battle's chat log: it is shown in the message log once the battle
 * screen takes its queued events.
 */
public final class ChatLine extends LayerEntry {
    public final String text;

    public ChatLine(String text) {
        this.text = text;
    }

    @Override
    public void apply(ActionQueue queue) {
        queue.showMessage(this.text);
    }
}
