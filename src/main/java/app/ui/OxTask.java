/*
 * Runnable that, when run, passes its owner to that owner's listener through onTask.
 */
package app.ui;

public final class OxTask implements Runnable {

    public final Owner target;

    public OxTask(Owner owner) {
        this.target = owner;
    }

    @Override
    public final void run() {
        Owner owner;
        (owner = target).listener.onTask(owner);
    }

}
