/*
 * Builds and starts one scripted intro animation as a Scene. build() composes a single cue tree in
 * one expression. It begins with an opening fade, followed by sound cues and repeated three-frame
 * sprite cues for sprite 628, wrapped in nested NodeBlend.blend calls. A sped-up branch of flash,
 * particle and sound cues follows, wrapped in further blends and finished by
 * NodeUtil.combineNodes. The finished tree is stored in the inherited animation field, attached
 * under Director.root, registered with Director and started, and build() returns the same scene.
 */
package app.ui;

/**
 * Holds no state of its own; the Unit3 goes to Scene, and cue helpers such as soundCue read the
 * inherited soundContext.
 */
public final class IntroScene3 extends Scene {
    public IntroScene3(Unit3 config) {
        super(config);
    }

    /**
     * Each call builds a fresh tree, overwrites animation, and attaches, registers and starts it
     * again.
     */
    @Override
    public final Scene build() {
        // Read it inside out: the innermost blend starts from ActorBuilder.create(), and each
        // enclosing NodeBlend.blend takes the builder so far, one more cue and a float, the floats
        // rising 0.32, 0.4, 0.48, 0.56, 0.64 and then 1.52, 1.6, 1.68 after the branch. Frame
        // groups for sprite 628 run index 3, 4, 5, once with 1200 and four times with 600.
        // toggleCue(16, 1) and toggleCue(16, 0) bracket the flash section, and stateCue(14, 3) and
        // stateCue(14, 4) mark the start of the frame run and the end.
        animation = NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeBlend.blend(
                                NodeBlend.blend(
                                        NodeBlend.blend(
                                                NodeBlend.blend(
                                                        NodeBlend.blend(
                                                                NodeBlend.blend(
                                                                        NodeBlend.blend(
                                                                                        ActorBuilder.create()
                                                                                                .open()
                                                                                                .add(fadeCue(0, 0.3f))
                                                                                                .close()
                                                                                                .open(),
                                                                                        soundCue((byte) 2,
                                                                                                (short) 1421,
                                                                                                2, 14,
                                                                                                0.0f,
                                                                                                0.9375f,
                                                                                                soundContext),
                                                                                        0.32f)
                                                                                .add(stateCue(14, 3))
                                                                                .withSprite(spriteRef(628))
                                                                                .add(
                                                                                        frameCue(628, 3, 9,
                                                                                                11, 0.0f,
                                                                                                1200.0f))
                                                                                .add(
                                                                                        frameCue(628, 4, 9,
                                                                                                11, 0.0f,
                                                                                                1200.0f)),
                                                                        frameCue(628, 5, 9, 11, 0.0f,
                                                                                1200.0f),
                                                                        0.4f)
                                                                .add(
                                                                        soundCue((byte) 2, (short) 1407, 1,
                                                                                16, 0.0f, 0.9375f, soundContext))
                                                                .add(
                                                                        soundCue((byte) 2, (short) 1376, 1,
                                                                                16, 1333.3334f, 0.0f, soundContext))
                                                                .add(moveCue(1, 0, 0.0f, 1280.0f))
                                                                .add(moveCue(1, 1, 960.0f, 320.0f))
                                                                .add(frameCue(628, 3, 9, 11, 0.0f, 600.0f))
                                                                .add(frameCue(628, 4, 9, 11, 0.0f, 600.0f)),
                                                        frameCue(628, 5, 9, 11, 0.0f, 600.0f),
                                                        0.48f)
                                                .add(frameCue(628, 3, 9, 11, 0.0f, 600.0f))
                                                .add(frameCue(628, 4, 9, 11, 0.0f, 600.0f)),
                                        frameCue(628, 5, 9, 11, 0.0f, 600.0f),
                                        0.56f)
                                .add(frameCue(628, 3, 9, 11, 0.0f, 600.0f))
                                .add(frameCue(628, 4, 9, 11, 0.0f, 600.0f)),
                        frameCue(628, 5, 9, 11, 0.0f, 600.0f),
                        0.64f)
                        .add(frameCue(628, 3, 9, 11, 0.0f, 600.0f))
                        .add(frameCue(628, 4, 9, 11, 0.0f, 600.0f))
                        .add(frameCue(628, 5, 9, 11, 0.0f, 600.0f))
                        .add(fadeCue(1, 0.25f))
                        .close()
                        .close()
                        .branch()
                        .setSpeed(1.44f)
                        .open()
                        .add(flashCue(-1, 628, 0, 11, 8, 0.5f))
                        .add(flashCue(-1, 628, 1, 11, 8, 0.5f))
                        .add(flashCue(-1, 628, 2, 11, 8, 0.5f))
                        .add(toggleCue(16, 1))
                        .add(particleCue(16, 2, 6, 0.0f, 0.064f, -0.30004883f, 0.30004883f))
                        .add(soundCue((byte) 2, (short) 1511, 2, 16, 166.66667f, 0.9375f, soundContext)),
                soundCue((byte) 2, (short) 1762, 1, 16, 166.66667f, 0.9375f, soundContext),
                1.52f)
                .add(flashCue(-1, 628, 0, 11, 8, 0.5f))
                .add(flashCue(-1, 628, 1, 11, 8, 0.5f)),
                flashCue(-1, 628, 2, 11, 8, 0.5f),
                1.6f)
                .add(flashCue(-1, 628, 0, 11, 8, 0.5f))
                .add(flashCue(-1, 628, 1, 11, 8, 0.5f)),
                flashCue(-1, 628, 2, 11, 8, 0.5f),
                1.68f)
                .add(flashCue(-1, 628, 0, 11, 8, 0.5f))
                .add(flashCue(-1, 628, 1, 11, 8, 0.5f)),
                flashCue(-1, 628, 2, 11, 8, 0.5f))
                .add(toggleCue(16, 0))
                .add(stateCue(14, 4))
                .add(delayCue(0.25f))
                .close()
                .open()
                .close();
        // The order is attach, then register, then start: start() runs only after the tree sits
        // under Director.root and is registered with Director.
        animation.attachTo(Director.root);
        Director.register(animation);
        // start() is inherited from Scene; returning this lets callers chain build() directly
        // after the constructor.
        start();
        return this;
    }
}
