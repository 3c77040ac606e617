/*
 * Queues alpha swings for a FadeController: once a fade reaches its target with swaps pending, a
 * new fade starts.
 */
package app.ui;

public final class DelayedFrameAdvance extends FadeController {

    public int pendingSwaps = 0;

    public DelayedFrameAdvance(Particle particle) {
        super(particle);
    }

    @Override
    public final void update() {
        int current = alpha;
        if (targetAlpha == current
                && pendingSwaps > 0) {
            startTime = TimeState.currentTime;
            // Parity of the remaining count sets the target: 2 pending fades to 150, then 1 fades
            // to 0.
            targetAlpha = ((pendingSwaps & 1) == 0) ? 150 : 0;
            startAlpha = current;
            pendingSwaps--;
        }
        super.update();
    }

}
