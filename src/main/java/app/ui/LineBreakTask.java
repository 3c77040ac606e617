/*
 * Adds a chat message to its window. When the window's pending entry has the same id, the message
 * is merged with it instead of being added on its own.
 */
package app.ui;

public final class LineBreakTask implements Runnable
{
    public final ChatEntry message;
    public final ChatWindow owner;
    
    public LineBreakTask(final ChatWindow window, final ChatEntry message) {
        this.owner = window;
        this.message = message;
    }
    
    @Override
    public final void run() {
        final ChatWindow window = this.owner;
        // The merge needs a pending entry and matching ids; otherwise the message is added
        // unchanged.
        if (window.pending != null && this.owner.pending.id == this.message.id) {
            final ChatWindow builderOwner = this.owner;
            // Deletes the last pending.count characters of the builder, so a length of 50 with a
            // count of 12 removes 38 to 50.
            builderOwner.builder.delete(builderOwner.builder.length() - this.owner.pending.count, this.owner.builder.length());
            final ChatWindow labelOwner = this.owner;
            final ChatEntry original = this.message;
            // The merged text is the pending label, an HTML line break, then the message text
            // after TextFormatter.format.
            final String format = labelOwner.pending.label + "<br/>" + TextFormatter.format(original.text);
            final ChatWindow target = this.owner;
            final ChatEntry source = this.message;
            // Copies every field of the message except its text, which becomes the merged string.
            target.add(new ChatEntry(source.type, source.id, source.time, source.flags, source.name, format));
        }
        else {
            this.owner.add(this.message);
        }
    }
}
