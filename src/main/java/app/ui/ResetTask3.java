package app.ui;

public final class ResetTask3 implements Runnable {
    public final BattleMenuPanel worker;

    public ResetTask3(BattleMenuPanel worker) {
        this.worker = worker;
    }

    @Override
    public final void run() {
        // -1 is passed as the move selection.
        this.worker.onMoveSelected((byte) -1);
    }
}
