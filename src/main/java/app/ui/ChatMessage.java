/*
 * Records one chat message with its sender, language, style and creation time; the text is settled
 * at construction, and only read can change afterward.
 */
package app.ui;

public final class ChatMessage {

    public final MessageType type;

    public final int senderId;

    public final String senderName;

    public final Language language;

    public final byte style;

    /**
     * Creation time in whole seconds since the epoch.
     */
    public final int timestamp = (int) (System.currentTimeMillis() / 1000L);

    public final String text;

    public boolean read = false;

    /**
     * The filter runs once here, so switching the word filter on or off later leaves messages
     * already built as they were.
     */
    public ChatMessage(MessageType messageType, int i, String str, Language language, byte b2, String str2) {
        this.type = messageType;
        this.senderId = i;
        this.senderName = str;
        this.language = language;
        this.style = b2;
        // Text is filtered only while the word filter is on and only for a positive sender id.
        this.text = (!ClientSettings.wordFilterEnabled || i <= 0) ? str2 : WordFilter.filter(str2);
    }
}
