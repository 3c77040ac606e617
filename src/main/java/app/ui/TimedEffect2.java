/*
 * Render node that waits until its front and back lifetimes have both elapsed since construction.
 * On the first render after that, it loads frames for its animation start and kind, builds a
 * scaled quad model at the given position and creates a four-frame animation. Later renders
 * reposition the model, advance elapsed time and queue the current key frame. isVisible turns true
 * once elapsed time has run past the animation's last frame.
 */
package app.ui;

import com.badlogic.gdx.math.Vector3;

public final class TimedEffect2 extends RenderNode {

    /**
     * Static, so every instance writes into this same vector during render.
     */
    public static final Vector3 scratch =
            new Vector3();

    public final int backLifetime;

    public final long createdAt;

    public final int animationStart;

    public float elapsed;

    public byte kind;
    public final int frontLifetime;

    public Animation animation;

    public QuadModel model;

    public TimedEffect2(byte kind,
            int frontDuration,
            int backDuration, int animationStart) {

        this.createdAt =
                TimeState.getTimestamp();

        this.kind = kind;

        this.frontLifetime =
                frontDuration;

        this.backLifetime = backDuration;

        this.animationStart = animationStart;
    }

    @Override public final void render(
            RenderQueue queue,
            BitSortedList camera,
            OrbitCamera pass, float x,
            float y, float z) {

        // nothing is drawn until both lifetimes have passed
        if (TimeState.currentTime
                - this.createdAt >= this.backLifetime
                        + this.frontLifetime) {

            // The first qualifying render only builds the model and animation and queues nothing;
            // drawing begins on the next render.
            if (this.model != null) {

                // Kind 2 uses a z offset of 0.065 and every other kind uses 0.143, matching the
                // offsets applied when the model was built.
                scratch
                        .set(x, y + 0.25F,
                                z + (this.kind == 2 ? 0.065F : 0.143F))
                        .scl(WorldScreen.tmp);

                this.model.transformPoint(
                        scratch, pass.up);

                // elapsed advances only while drawing, so the animation clock starts at the first
                // drawn frame, not at creation.
                this.elapsed +=
                        ClientContext.graphics.deltaTime;

                this.model.textureAttr.applyFrame(
                        (Frame) this.animation.getKeyFrame(
                                this.elapsed));

                queue.add(this.model, camera);

            } else {

                // Only the first two loaded frames are used, so this load must return at least
                // two.
                Frame[] frames =
                        AssetManager.getInstance()
                                .loadFrames(
                                        this.animationStart,
                                        this.kind);

                (this.model = QuadModel
                        .createOpaque(frames[0]))
                                .setBlended(
                                        WorldScreen.debugMode);

                // Kind 2 gets scale 0.012 and z offset 0.065; other kinds get 0.014 and 0.143.
                if (this.kind == 2) {

                    this.model
                            .setUniformScale(
                                    0.012F);

                    this.model.translate(x,
                            y + 0.25F,
                            z + 0.065F);

                    scratch.set(x,
                            y + 0.25F,
                            z + 0.065F)
                            .scl(WorldScreen.tmp);

                } else {

                    this.model
                            .setUniformScale(
                                    0.014F);

                    this.model.translate(x,
                            y + 0.25F,
                            z + 0.143F);

                    scratch.set(x,
                            y + 0.25F,
                            z + 0.143F)
                            .scl(
                                    WorldScreen.tmp);
                }

                this.model.transformPoint(
                        scratch, pass.up);

                Frame[] sequence;

                if (this.frontLifetime > 0) {

                    sequence = new Frame[] {
                            frames[0], frames[1],
                            frames[0], frames[1]
                    };

                } else {

                    sequence = new Frame[] {
                            frames[0], frames[1],
                            frames[0], frames[1]
                    };
                }

                // Created once; at 0.075 per frame over four frames, a full NORMAL run takes 0.3
                // of elapsed time.
                if (this.animation == null) {

                    (this.animation =
                            new Animation(
                                    0.075F,
                                    sequence)).playMode =
                                            PlayMode.NORMAL;
                }
            }
        }
    }

    @Override public final boolean isVisible() {

        Animation current;

        if ((current = this.animation) == null) {

            return false;

        } else {

            // With frameDuration 0.075 and four frames, this becomes true once elapsed / 0.075
            // truncates to 4, that is from elapsed 0.3.
            return current.frames.length - 1 < (int) (this.elapsed
                    / current.frameDuration);
        }
    }
}
