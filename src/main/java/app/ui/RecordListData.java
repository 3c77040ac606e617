/*
 * Reads a list of records of one kind and installs them in the game state as a new
 * ListenerRegistry, replacing whatever sat in that registry's slot.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class RecordListData extends NetworkTask {

    public RecordKind kind;

    public RecordEntry[] records;

    public RecordListData(CompressedConnection connection, ByteBuffer buffer) {
        super(connection, buffer);
    }

    @Override
    public final void read() {
        byte kindIndex = buffer.get();
        // An unknown kind byte leaves kind null and the array empty, and stops reading, so
        // handle() then does nothing.
        if (kindIndex < 0 || kindIndex >= RecordKind.VALUES.length) {
            kind = null;
            records = new RecordEntry[0];
            return;
        }
        kind = RecordKind.VALUES[kindIndex];
        // The count is a var-int; each record is an int id followed by a short value.
        records = new RecordEntry[readVarInt()];
        for (int i = 0; i < records.length; i++) {
            RecordKind kind0 = kind;
            ByteBuffer buffer = this.buffer;
            int recordId = buffer.getInt();
            short value = buffer.getShort();
            // kinds with extra data carry one more short, which is skipped
            if (kind0.extraCount > 0) {
                buffer.getShort();
            }
            records[i] = new RecordEntry(recordId, value);
        }
    }

    @Override
    public final void handle() {
        if (kind == null) {
            return;
        }
        ListenerRegistry listener = new ListenerRegistry(kind, records);
        // The slot index comes from the registry's eventBus, so a later list landing on the same
        // index overwrites the earlier one.
        getGameState().pokemonLists[listener.eventBus.index] = listener;
    }
}
