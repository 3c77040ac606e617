package app.ui;

public final class DelayedFrameAdvance extends Tween {

    public int pendingSwaps = 0;

    public DelayedFrameAdvance(Particle particle) {
        super(particle);
    }

    @Override
    public final void updateState() {
        int current = value;
        // Each time the goal is reached, a new leg starts from the current value: toward 150 when
        // the remaining count is even, else toward 0.
        if (goal == current
                && pendingSwaps > 0) {
            startTime = TimeState.currentTime;
            goal = ((pendingSwaps & 1) == 0) ? 150 : 0;
            from = current;
            pendingSwaps--;
        }
        super.updateState();
    }

}
