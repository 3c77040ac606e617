/*
 * Builds a scene's content: a chain of ActorBuilder push and pop calls nests layers, a scroll,
 * emitters, jitter and wave effects, which NodeBlend.blend combines with a second emitter. The
 * finished builder becomes content, is attached to Director.main and added to the Director before
 * refresh; build returns this.
 */
package app.ui;

/**
 * Builds this scene's layers and effects.
 */
public final class SceneBuilder2
        extends Scene {

    public SceneBuilder2(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        ActorBuilder builder = NodeBlend.blend(ActorBuilder.create().push()
                .add(layer((byte) 2, (short) 1493, 1, 14, 0.0f, 0.625f, blendMode))
                .add(layer((byte) 2, (short) 1376, 1, 14, 2166.6667f, 0.0f, blendMode))
                .add(scroll(1, 1, 1600.0f, 480.0f)).opacity(0.6f)
                .pop().push().add(layer((byte) 2, (short) 1502, 2, 16, 500.0f,
                        0.9375f, blendMode))
                .add(layer((byte) 2, (short) 1502, 2, 16, 750.0f, 0.9375f, blendMode))
                .where(selector(426)).add(emitter(-1, 426, 0, 11, 8, 0.4f)),
                emitter(-1, 426, 1, 11, 8, 0.4f), 0.4f)
                .add(jitter(16, 2, 2, 0.016f, 0.064f,
                        -0.19995117f, 0.19995117f))
                .add(wave(16, 2, 2, 0.016f, 0.064f, 0.0f,
                        0.5f)).pop().pop().pop().push().opacity(
                        0.6f).pop().push().pop();
        content = builder;
        builder.attach(Director.main);
        Director.add(content);
        refresh();
        return this;
    }
}
