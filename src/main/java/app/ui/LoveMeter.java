/*
 * A progress bar that moves currentLove toward maxLove in fixed ticks and shows it as a fraction
 * of scale.
 */
package app.ui;

public final class LoveMeter extends ProgressBarBase {
    public int maxLove;
    public int scale;
    public int currentLove;
    public boolean started;
    public long lastTick;

    public LoveMeter() {
        this.started = false;
        this.lastTick = 0L;
        this.maxLove = 100;
        this.currentLove = 100;
        this.scale = 100;
        setName("love-meter");
    }

    @Override
    public final void tick(GuiContext ok) {
        super.tick(ok);
        if (this.currentLove == this.maxLove) {
            // The division is done in integers first: currentLove 57 with scale 200 gives 5700 /
            // 200 = 28, shown as 0.28.
            setProgress((float) (this.currentLove * 100 / this.scale) / 100.0F);
            return;
        }
        int updates;
        if (this.started) {
            long delta = TimeState.currentTime - this.lastTick;
            // There is one step per 40 time units: a delta of 130 gives 3 steps and moves lastTick
            // by 120, carrying the remaining 10 forward.
            updates = (int) delta / 40;
            if (updates < 1) return;
            this.lastTick += updates * 40;
        } else {
            // The first change applies one step and sets the reference time.
            this.started = true;
            updates = 1;
            this.lastTick = TimeState.currentTime;
        }

        if (this.currentLove > this.maxLove) {
            // The step is 5% of scale and at least 1, so scale 100 steps by 5 and scale 10 by 1.
            // The clamp keeps it from passing maxLove.
            this.currentLove -= (int) Math.max(1.0, this.scale * 0.05) * updates;
            if (this.currentLove < this.maxLove) this.currentLove = this.maxLove;
        } else {
            this.currentLove += (int) Math.max(1.0, this.scale * 0.05) * updates;
            if (this.currentLove > this.maxLove) this.currentLove = this.maxLove;
        }
        setProgress((float) (this.currentLove * 100 / this.scale) / 100.0F);
    }
}
