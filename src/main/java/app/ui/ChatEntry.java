/*
 * Holds one chat message as read-only public fields; ChatWindow.add reads the id, name and text to
 * append it as an HTML line and to decide whether it continues the pending message.
 */
package app.ui;

/**
 * One message of a ChatWindow: its channel, its id (a message that continues another has the
 * same), the time it came in, its flags, the sender's name and its text.
 */
public final class ChatEntry {
    public final MessageType type;
    public final int id;
    public final int time;
    public final byte flags;
    public final String name;
    public final String text;

    public ChatEntry(MessageType type, int id, int time, byte flags, String name, String text) {
        this.type = type;
        this.id = id;
        this.time = time;
        this.flags = flags;
        this.name = name;
        this.text = text;
    }
}
