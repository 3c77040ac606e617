/*
 * Sends the owner's team entries through the task as consecutive packets of at most 250 entries
 * each.
 */
package app.ui;

/**
 * Sends a task's entries in chunks of up to 250 entries per packet.
 */
public final class ChunkedSendTask implements Runnable {
    public final NetworkTask connection;

    public ChunkedSendTask(NetworkTask connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        NetworkTask task;

        task = this.connection;

        final EntryData[] entries = GameClient.teams.entriesFor(task.ownerId);

        int offset = 0;
        int remaining = entries.length;

        while (true) {
            // 600 entries give packets at offsets 0, 250, 500 with counts 250, 250, 100; zero
            // entries still send one empty packet.
            final int count = remaining <= 250 ? remaining : 250;

            task.send(new TeamUpdatePacket(entries, offset, count));

            offset += count;

            remaining -= count;
            if (remaining <= 0) {
                break;
            }
        }
    }
}
