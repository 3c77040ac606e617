/*
 * An action with screen id 7 that lasts 1250 ms from its first onEnter. The first entry restarts
 * the clock, places the game's sprite at x = −80 and a y computed for the current world, and
 * activates its frames. It then schedules a FrameTask after a delay of 20. Repeated entries change
 * nothing.
 */
package app.ui;

public final class SplashTimer extends Action {
    public Unit3 game;
    public long startTime;
    public boolean started;

    public SplashTimer(Unit3 game) {
        // This value is replaced in onEnter, so the clock counts from entry rather than from
        // construction.
        this.startTime = System.currentTimeMillis();
        this.started = false;
        this.game = game;
    }

    @Override
    public final boolean isComplete() {
        boolean result = true;
        // Until onEnter has run, the action never completes. If entered at time t, the result is
        // still false at t+1250 and becomes true at t+1251.
        if (!this.started || System.currentTimeMillis() - this.startTime <= 1250) {
            result = false;
        }
        return result;
    }

    @Override
    public final int getScreenId() {
        return 7;
    }

    @Override
    public final void onEnter() {
        // The started flag keeps later calls from resetting the clock or scheduling the frame task
        // again.
        if (!this.started) {
            this.startTime = System.currentTimeMillis();
            Unit3 config = this.game;
            Sprite sprite = config.sprite;
            sprite.x = -80;
            sprite.y = config.computeY(GameClient.world);

            this.game.frames.active = true;
            TaskScheduler.instance.scheduleDelayed(new FrameTask(this.game.frames, 5, 2), 20);
            this.started = true;
        }
    }
}
