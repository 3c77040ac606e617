/*
 * Runnable that queues a report packet for one listed player when run.
 */
package app.ui;

/**
 * Reports a listed player once the confirm dialog of ReportTask is accepted. The report goes out
 * as ConfirmReportDialog sends its own: the player's name in a SetNamePacket, here with reason 0
 * and not anonymous.
 */
public final class ReportAction implements Runnable {

    public final ShortLabel target;

    public ReportAction(ShortLabel target) {
        this.target = target;
    }

    @Override
    public final void run() {
        // Queues on the shared outbox; each run queues another packet, so running twice reports
        // twice.
        GameClient.gameHandle.outbox.enqueue(new SetNamePacket((short) 0, this.target.fullName, "", false));
    }
}
