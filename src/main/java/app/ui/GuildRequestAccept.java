/*
 * Reads a network message that carries a request id. It then removes the matching entry from the
 * guild state's slot map and announces the entry's label with the guild title as a guild system
 * message before calling onReady. handle relies on read having filled requestId first.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class GuildRequestAccept extends NetworkTask {

    public int requestId;

    public GuildRequestAccept(final CompressedConnection conn, final ByteBuffer data) {
        super(conn, data);
    }

    @Override
    public final void read() {
        // The first int of the payload is skipped; only the second one is the request id.
        this.buffer.getInt();
        requestId = this.buffer.getInt();
    }

    @Override
    public final void handle() {
        ResourceSlots slots = getGameState().guildState;
        if (slots == null) return;

        final SlotHandle application;
        // The remove and the dirty flag change under one lock on the map. dirty is set only when
        // an entry was actually removed.
        synchronized (slots.slots) {
            application = (SlotHandle) slots.slots.remove(requestId);
            if (application != null) slots.dirty = true;
        }
        // An unknown id, or a missing guild state, ends here with no message and no onReady.
        if (application == null) return;

        getGameState().sendSystemMessage(Strings4.format(2601, application.appearance.label,
                slots.config.title), MessageType.GUILD);
        getGameState().onReady();
    }
}
