/*
 * Runnable that, when run, opens the monster panel on the move tutor panel it was given.
 */
package app.ui;

public final class BackgroundTask implements Runnable {

    public final MoveTutorPanel target;

    public BackgroundTask(MoveTutorPanel target) {
        this.target = target;
    }
    
    @Override
    public final void run() {
    	target.openMonsterPanel();
    }

}
