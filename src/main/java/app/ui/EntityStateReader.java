/*
 * Reads an optional table of tracks from a network packet and installs it into the game state.
 * read only parses: an enabled varint, a capacity, then tracks each with an id, an appearance and
 * timestamped marks. handle relies on those fields: it builds a TrackTable, stores it as
 * sceneState, rebuilds the scene tracker from it and calls disconnectAll.
 */
package app.ui;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class EntityStateReader extends NetworkTask {

    public boolean enabled;
    public int capacity;
    public Track[] entries;

    public EntityStateReader(CompressedConnection server, ByteBuffer packet) {
        super(server, packet);
    }

    @Override
    public final void read() {
        enabled = readVarInt() == 1;
        // When disabled nothing more is read, and handle stores a null sceneState and leaves the
        // tracker empty.
        if (!enabled) {
            return;
        }
        capacity = buffer.getInt();
        entries = new Track[checkedCount(readVarInt(), 5)];
        for (int i = 0; i < entries.length; i++) {
            int trackId = buffer.getInt();
            SlotInfo identifier = readAppearance();
            // The mark count is a signed byte, so values above 127 arrive negative and
            // checkedCount rejects them.
            byte count = buffer.get();
            TrackMark[] marks = new TrackMark[checkedCount(count, 6)];
            for (int n = 0; n < count; n++) {
                int timestamp = buffer.getInt();
                short value = buffer.getShort();
                marks[n] = new TrackMark(timestamp, value);
            }
            entries[i] = new Track(trackId, identifier, marks);
        }
    }

    /**
     * Rejects negative counts and counts whose minimum encoded size exceeds the remaining bytes,
     * before any array is allocated; the long product cannot overflow. Example: 100 entries of 5
     * bytes with 400 remaining throws BufferUnderflowException.
     */
    private int checkedCount(int count, int minEntryBytes) {
        if (count < 0 || (long) count * minEntryBytes > buffer.remaining()) {
            throw new BufferUnderflowException();
        }
        return count;
    }

    @Override
    public final void handle() {
        TrackTable list = null;
        if (enabled) {
            list = new TrackTable(capacity);
            for (Track track : entries) {
                list.entries.put(track.trackId, track);
            }
        }
        GameContext gameState = (GameContext) getGameState();
        gameState.sceneState = list;

        TrackerState tracker = gameState.world.scene.tracker;
        tracker.reset();
        tracker.tracks.clear();

        if (list != null) {
            tracker.activeIndex = list.index;
            IntMap map = list.entries;
            int size = map.size();
            // Sized from map.size(), the number of slots whose state is 1.
            Object[] tracks = new Track[size];
            Object[] values = map.values;
            byte[] states = map.states;
            // collect the occupied slots of the table, last slot first
            int count = 0;
            for (int slot = values.length - 1; slot >= 0; slot--) {
                if (states[slot] == 1) {
                    tracks[count++] = values[slot];
                }
            }
            for (int i = 0; i < size; i++) {
                tracker.addTrack((Track) tracks[i]);
            }
        }
        getGameState().disconnectAll();
    }

}
