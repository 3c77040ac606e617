/*
 * Appends messages to one StringBuilder as <br/>-separated HTML lines and remembers the last one
 * as pending; the pending record's id decides whether the next message's text is formatted or
 * taken as HTML already.
 */
package app.ui;

/**
 * A chat view that keeps its text as HTML, one message a line. The last message added stays
 * pending, so that a message with the same id that follows it (LineBreakTask) takes its place with
 * both texts.
 */
public class ChatWindow {
    public final StringBuilder builder = new StringBuilder();
    public Pending pending;

    /** The last message added: its id, its text as HTML, and how many characters of builder it took. */
    public static final class Pending {
        public final int id;
        public final String label;
        public final int count;

        public Pending(int id, String label, int count) {
            this.id = id;
            this.label = label;
            this.count = count;
        }
    }

    /** Appends the message as a line of its own, its sender's name first, and keeps it pending. */
    public void add(ChatEntry message) {
        int start = this.builder.length();
        // The separator goes only between lines, so the first message starts the builder without
        // one.
        if (start > 0) {
            this.builder.append("<br/>");
        }
        // The text comes as plain text, unless it continues the pending message (LineBreakTask joins both as HTML).
        final String text = this.pending != null && this.pending.id == message.id ? message.text : TextFormatter.format(message.text);
        this.builder.append(message.name.isEmpty() ? "" : TextFormatter.format(message.name) + ": ").append(text);
        // count spans the separator too: after "abc", adding "Bo: hi" appends "<br/>Bo: hi", so
        // count is 11; label holds the text without the name.
        this.pending = new Pending(message.id, text, this.builder.length() - start);
    }
}
