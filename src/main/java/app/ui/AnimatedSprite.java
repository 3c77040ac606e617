/*
 * Times a sprite animation against the shared clock TimeState, taking startTime when it is built.
 * draw checks isActive and isVisible, counts the frame, calls advance and draws the chosen frame
 * at getX, getY. Subclasses can override getX and getY as well as advance.
 */
package app.ui;

/**
 * Frames shown in turn at a place on screen: the animation starts delay ms after it is made, shows
 * each frame for frameTime ms and ends after loops rounds. A subclass moves it by overriding
 * advance, which runs once each drawn frame while the animation shows.
 */
public class AnimatedSprite {
    public final Sprite[] frames;
    public final int delay;
    public final int frameTime;
    public final int loops;
    public int x;
    public int y;
    public final long startTime = TimeState.getTimestamp();
    public int frameCount;
    public int frameIndex;

    public AnimatedSprite(Sprite[] frames, int delay, int frameTime, int loops, int x, int y) {
        this.frames = frames;
        this.delay = delay;
        // Clamped to at least 1, so the divisions in isVisible and advance never divide by zero.
        this.frameTime = Math.max(1, frameTime);
        this.loops = loops;
        this.x = x;
        this.y = y;
    }

    /** Whether the delay has passed. */
    public boolean isActive() {
        return TimeState.currentTime >= this.startTime + this.delay;
    }

    /** Whether some of its rounds are left. */
    public boolean isVisible() {
        // With 4 frames, frameTime 100 and loops 2, it stays visible until 800 ms after the delay.
        // A loops of 0 never shows.
        return (TimeState.currentTime - this.startTime - this.delay) / this.frameTime < (long)this.frames.length * this.loops;
    }

    /** Turns to the frame that the time since the start shows. */
    public void advance() {
        // Time before the delay counts as 0. At 250 ms after it, with frameTime 100 and 4 frames,
        // 250/100 = 2 and 2 % 4 = 2.
        this.frameIndex = (int)(Math.max(0L, TimeState.currentTime - this.startTime - this.delay) / this.frameTime % this.frames.length);
    }

    public int getX() {
        return this.x;
    }

    public int getY() {
        return this.y;
    }

    public void draw(Renderer renderer) {
        if (this.isActive() && this.isVisible()) {
            // frameCount only counts the draws that showed a frame.
            ++this.frameCount;
            this.advance();
            this.frames[this.frameIndex].drawAt(renderer, this.getX(), this.getY());
        }
    }
}
