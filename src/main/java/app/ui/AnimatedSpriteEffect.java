/*
 * Draws a sprite animation that starts only once duration time units have passed since
 * construction. The first render call after the delay builds the sprite at the given position,
 * loads its frames and creates the animation. Later calls turn the sprite toward the camera,
 * advance frameTime by the graphics delta and submit the current key frame. isVisible is false
 * until the animation exists, then true once frameTime has run past the last frame.
 */
package app.ui;

/**
 * Plays a sprite animation once its start delay has passed.
 */
public final class AnimatedSpriteEffect extends RenderNode {

    public final long startTime;
    public QuadModel sprite;
    public float frameTime;
    public int duration;
    public Animation animation;

    public AnimatedSpriteEffect(int duration) {
        this.startTime = TimeState.getTimestamp();
        this.duration = duration;
    }

    @Override
    public final void render(RenderQueue queue, BitSortedList state, OrbitCamera pass, float x, float y, float z) {
        // startTime is fixed in the constructor, so the delay counts from creation and not from
        // the first render call.
        if (TimeState.currentTime - startTime < duration) {
            return;
        }
        // Advance the existing sprite to the next animation frame
        if (this.sprite != null) {
            this.sprite.transformPoint(pass.position, pass.up);
            this.frameTime += ClientContext.graphics.deltaTime;
            // frameTime grows before the lookup, so each call shows the frame for the time already
            // elapsed.
            this.sprite.textureAttr.applyFrame((Frame) this.animation.getKeyFrame(frameTime));
            queue.submit(sprite, state);
            return;
        }

        // First pass: create the sprite and its animation
        Frame[] frames;
        (this.sprite = QuadModel.createOpaque((frames = AssetManager.getInstance().loadFrames(46, (byte) 2))[0])).translate(
                x,
                y + 0.05f,
                z + 0.05f
        );
        // The first pass submits the sprite showing frame 0 and leaves frameTime at 0, so frames
        // only start to advance on the next call.
        this.sprite.setUniformScale(0.012f);
        this.sprite.transformPoint(pass.position, pass.up);
        this.sprite.setBlended(WorldScreen.debugMode);
        queue.submit(sprite, state);

        // The animation is created only once, at 0.125 per frame, and it reuses the frames loaded
        // for the sprite.
        if (this.animation == null) {
            (this.animation = new Animation(0.125f, frames)).playMode = PlayMode.NORMAL;
        }
    }

    @Override
    public final boolean isVisible() {
        Animation anim;
        if ((anim = animation) == null) {
            return false;
        }
        // Example: with 8 frames at 0.125 each, frameTime 1.0 gives index 8, and 7 < 8, so this
        // returns true.
        return (anim.frames.length - 1 < (int) (frameTime / anim.frameDuration));
    }
}
