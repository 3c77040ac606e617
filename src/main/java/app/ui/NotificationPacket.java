/*
 * Handles a timestamped packet that is either a request, which onReady answers by sending a
 * StartTimerMessage echoing the timestamp, or a notification with text, which handle shows as a
 * game notification with the time since the timestamp.
 */
package app.ui;

import java.nio.ByteBuffer;

public final class NotificationPacket extends NetworkTask {

    public boolean isRequest;

    public long timestamp;

    public long elapsed;

    public String text = "";

    public NotificationPacket(CompressedConnection compressedConnection, ByteBuffer byteBuffer) {
        super(compressedConnection, byteBuffer);
    }

    @Override
    public final void read() {
        this.isRequest = readUnsignedByte() == 1;
        this.timestamp = buffer.getLong();
        if (!this.isRequest) {
            this.text = readString();
        }
        // Local clock minus the sent timestamp; for example 1500 sent and 1620 now gives 120.
        this.elapsed = System.currentTimeMillis() - this.timestamp;
    }

    @Override
    public final void onReady() {
        if (this.isRequest) {
            send(new StartTimerMessage(this.timestamp, true));
        }
    }

    @Override
    public final void handle() {
        int j;
        if (this.isRequest) {
            return;
        }
        if (this.text.isEmpty()) {
            // Empty text selects one format id and non-empty text the other.
            j = 6776;
        } else {
            j = 6777;
        }
        getGameState().dispatchMessage(new ChatMessage(MessageType.GAME_NOTIFICATIONS, 0, "", null, (byte) 0, Strings4.format(j, this.elapsed + "", this.text)));
    }
}
