/*
 * Timer task that, when run, calls resetTurn() on the slot machine window it was created for.
 */
package app.ui;

public final class RunnableTask extends TimerTask {

    public final SlotMachineWindow owner;

    public RunnableTask(SlotMachineWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.resetTurn();
    }
}
