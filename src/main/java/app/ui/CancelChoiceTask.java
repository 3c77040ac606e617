/*
 * run passes a move selection of -1 to the battle menu panel; the task keeps no state but that
 * panel.
 */
package app.ui;

public final class CancelChoiceTask implements Runnable {
    public final BattleMenuPanel worker;

    public CancelChoiceTask(BattleMenuPanel worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        // -1 is passed as the move selection.
        this.worker.onMoveSelected((byte) -1);
    }
}
