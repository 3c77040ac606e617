/*
 * Picks which frame to show for a time, given in the unit of frameDuration, according to the play
 * mode. getKeyFrame records the frame and time it returned, and LOOP_RANDOM reads them on the next
 * call.
 */
package app.ui;

import com.badlogic.gdx.math.MathUtils;

/**
 * Frames shown one after another, each for frameDuration; playMode says what happens after the
 * last frame.
 */
public class Animation {
    public Object[] frames;
    public float frameDuration;
    public PlayMode playMode = PlayMode.NORMAL;
    public int lastFrame;
    public float lastTime;

    public Animation(final float frameDuration, final Object... frames) {
        this.frameDuration = frameDuration;
        this.frames = frames;
    }

    /** The frame shown at time, counted from the start of the animation. */
    public Object getKeyFrame(final float time) {
        final int length = this.frames.length;
        // A single frame is returned before any mode runs, which also keeps LOOP_PINGPONG's
        // modulus of 2*length-2 above zero.
        if (length == 1) {
            return this.frames[0];
        }
        int index = (int) (time / this.frameDuration);
        switch (this.playMode) {
            case NORMAL:
                index = Math.min(length - 1, index);
                break;
            case REVERSED:
                index = Math.max(length - index - 1, 0);
                break;
            case LOOP:
                index %= length;
                break;
            case LOOP_REVERSED:
                index = length - index % length - 1;
                break;
            case LOOP_PINGPONG:
                // Pingpong runs over 2*length-2 steps. With 4 frames, step 5 gives 4 - 2 - (5 - 4)
                // = 1, so the frames go 0,1,2,3,2,1.
                index %= length * 2 - 2;
                if (index >= length) {
                    index = length - 2 - (index - length);
                }
                break;
            case LOOP_RANDOM:
                // A new random frame from 0 to length-1 is drawn only when the whole frame number
                // has changed since the last call. Otherwise the last frame repeats.
                index = (int) (this.lastTime / this.frameDuration) != index ? MathUtils.random(length - 1) : this.lastFrame;
                break;
        }
        // This state belongs to the instance, so callers asking with different times change what
        // LOOP_RANDOM repeats.
        this.lastFrame = index;
        this.lastTime = time;
        return this.frames[index];
    }

    /** The frame at index, in the type that the caller reads it as. */
    @SuppressWarnings("unchecked")
    public <T> T getFrame(final int index) {
        return (T) this.frames[index];
    }
}
