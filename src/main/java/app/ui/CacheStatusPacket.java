package app.ui;

import java.nio.ByteBuffer;

/**
 * Server packet that updates the state of one cache slot of the game session.
 *
 * <pre>
 *   byte viewModelId  : which cache slot to address (resolved via {@link ViewModel#fromCode} to a {@code byte} code)
 *   byte state        : new {@link ActiveState} of that slot
 *   int  value        : associated value
 * </pre>
 *
 * <p>A {@code NOT_ACTIVE} state removes the slot. If the slot for the given
 * key is not yet present in the session's {@code unusedCache2} map, a fresh
 * {@link TimedSlot} is inserted with the supplied state and value. Otherwise
 * the existing {@link TimedSlot} is refreshed in place: {@code timestamp} is
 * set to the current time in seconds, {@code target} becomes the new state,
 * and {@code level} is overwritten.</p>
 */
public final class CacheStatusPacket extends NetworkTask {

    public ViewModel cacheKind;
    public ActiveState status;
    public int value;

    public CacheStatusPacket(CompressedConnection conn, ByteBuffer buffer) {
        super(conn, buffer);
    }

    @Override
    public void read() {
        cacheKind = ViewModel.fromCode(buffer.get());
        status = ActiveState.fromCode(buffer.get());
        value = buffer.getInt();
    }

    @Override
    public void handle() {
        GameSession gc = GameClient.gameHandle;
        // Without a game session the packet is dropped and no slot changes.
        if (gc == null) {
            return;
        }

        ViewModel kind = cacheKind;
        ActiveState active = status;
        int newValue = value;
        // The map is keyed by the kind's byte code, so kinds that share a code address the same
        // slot.
        byte key = kind.code;

        // Locking on the map makes the remove, refresh or insert one step for anyone else
        // synchronizing on it.
        synchronized (gc.unusedCache2) {
            if (active == ActiveState.NOT_ACTIVE) {
                gc.unusedCache2.remove(key);
            } else if (gc.unusedCache2.containsKey(key)) {
                TimedSlot slot = (TimedSlot) gc.unusedCache2.get(key);
                // Epoch seconds truncated to int; 12,345 ms gives 12.
                slot.timestamp = (int) (System.currentTimeMillis() / 1000L);
                slot.target = active;
                slot.level = newValue;
            } else {
                gc.unusedCache2.put(key, new TimedSlot(active, newValue));
            }
        }
    }
}
