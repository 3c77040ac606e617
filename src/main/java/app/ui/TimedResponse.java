/*
 * Draws a timed sprite sequence from sheet 252, choosing the frame by time elapsed since
 * construction, and remaps the target's priority shortly after the wait ends.
 */
package app.ui;

public final class TimedResponse
        extends RenderCommand {

    public final int delay;
    public final int duration;
    public final Unit2 target;

    public final long startTime = TimeState.getTimestamp();

    public TimedResponse(int delay, int duration, Unit2 target) {
        this.delay = delay;
        this.duration = duration;
        this.target = target;
    }

    @Override
    public final void drawAt(Renderer renderer, int mode, int x, int y) {
        // Mode 10 never draws; before delay passes nothing draws, and during duration only mode 0
        // draws frame 1.
        if (mode == 10) return;

        long elapsed = TimeState.currentTime - startTime;
        if (delay > elapsed) return;
        int totalDuration = delay + duration;

        // After the wait, each 100-unit window picks frame 2, 3, then 4; mode 0 draws only after
        // 300. E.g. delay 50, duration 200, elapsed 360 is 110 past 250, giving frame 3.
        if (elapsed > totalDuration) {
            int volume;
            if (elapsed < totalDuration + 100) {
                volume = 2;
                if (mode == 0) return;
            } else if (elapsed < totalDuration + 200) {
                volume = 3;
                if (mode == 0) return;
                // In the second window priority 519 becomes 518 and 522 becomes 530.
                if (target.getPriority() == 519 || target.getPriority() == 522) {
                    int priority = (target.getPriority() == 519) ? 518 : 530;
                    target.moveTo(target.getLevel(), (short) priority);
                }
            } else if (elapsed < totalDuration + 300) {
                volume = 4;
                if (mode == 0) return;
            } else {
                volume = 4;
            }
            renderer.drawImage(SpriteSheets.sprites.getSheet((byte) 1, 252, false).getFrame(volume).getFrameRegion(), x, y);
        } else if (mode == 0) {
            renderer.drawImage(SpriteSheets.sprites.getSheet((byte) 1, 252, false).getFrame(1).getFrameRegion(), x, y);
        }
    }

    @Override
    public final boolean isVisible() {
        long elapsed = TimeState.currentTime - startTime;
        // True once 400 units pass beyond delay plus duration, 100 after the last frame window.
        if (elapsed > duration + 400 + delay) return true;
        return false;
    }
}
