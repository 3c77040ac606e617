/*
 * Looks up an owner's entry array in an IntMap and never returns null.
 */
package app.ui;

/**
 * The team entries that the client keeps, by their owner's id (GameClient.teams); ChunkedSendTask
 * sends one owner's entries.
 */
public final class TeamEntries {
    public final IntMap byOwner = new IntMap();

    /** An owner without entries has none to send. */
    public EntryData[] entriesFor(int ownerId) {
        EntryData[] entries = (EntryData[]) this.byOwner.get(ownerId);
        // A missing owner gets a new empty array on each call.
        return entries != null ? entries : new EntryData[0];
    }
}
