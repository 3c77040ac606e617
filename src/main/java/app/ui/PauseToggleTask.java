/*
 * Records the pause flag on the owner's GL holder and pauses or resumes its view to match.
 */
package app.ui;

public final class PauseToggleTask implements Runnable
{
    public final WindowHost owner;
    public final boolean paused;
    
    public PauseToggleTask(final WindowHost owner, final boolean b) {
        this.owner = owner;
        this.paused = b;
    }
    
    @Override
    public final void run() {
        // The assignment's value picks the branch.
        if (this.owner.gl.paused = this.paused) {
            this.owner.gl.view.pause();
        }
        else {
            this.owner.gl.view.resume();
        }
    }
}
