/*
 * Builds a fixed visual effect as one fluent chain of ActorBuilder calls, using sprite, glow,
 * blur, ring, streak and flash pieces. It stores the result as the scene root, gives it the
 * default audio, attaches it to the Director and initializes the scene. buildEffect returns the
 * same instance, so callers can chain on it.
 */
package app.ui;

public final class EffectBuilder extends Scene {
    public EffectBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildEffect() {
        ActorBuilder filter;
        // ref and filter both hold the builder returned by the chain's final reset() call, so the
        // later setAudio on ref acts on the same object stored as root.
        ActorBuilder ref = filter = NodeUtil.combineNodes(NodeUtil.combineNodes(ActorBuilder.create().flush()
                        .add(createTint(0, 0.6f)), createGlow(0x4, 0, 0.0f, 0.75f, 0.025f))
                .add(createSprite(
                        (byte) 2, (short) 0x5aa, 1, 14, 0.0f, 0.46875f,
                        texture)).add(createSprite(
                        (byte) 2, (short) 0x560, 1, 14, 1000.0f, 0.0f, texture))
                .add(createRect(1, 1, 480.0f, 480.0f)).add(createSprite(
                        (byte) 2, (short) 0x5bb, 2, 14, 0.0f, 0.9921875f, texture))
                .withMask(createMask(0x1f0)),
                createBlur(-1, 0x1f0, 0, 9, 8, 0.4f))
                .add(createSprite(
                        (byte) 2, (short) 0x5dd, 1, 16, 0.0f, 0.9921875f, texture))
                .add(createSprite(
                        (byte) 2, (short) 0x595, 2, 14, 1000.0f, 0.9921875f, texture))
                .add(createFlash(16, 1))
                .add(createRing(16, 2, 10, 0.0f, 0.032f, 0.5f, 0.0f))
                .reset().flush().mirror().setAlpha(0.4f).flush()
                .add(createStreak(14, 2, 20, 0.0f, 0.016f, 0.19995117f, 0.19995117f))
                .add(createFlash(16, 0))
                .add(createGlow(0x4, 0, 0.75f, 0.0f, 0.025f))
                .setAlpha(0.6f).reset().reset().reset().flush().reset();
        // root must be assigned before attachScene below, because that call is passed root.
        root = filter;
        ref.setAudio(Director.defaultAudio);
        Director.attachScene(root);
        // initialize runs only after the scene is attached, so it sees the attached root.
        initialize();
        return this;
    }
}
