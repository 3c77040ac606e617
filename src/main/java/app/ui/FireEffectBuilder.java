/*
 * Builds a fire effect scene from flame, glow, smoke and spark nodes that share texture 163,
 * installs it as the director's scene and lays it out.
 */
package app.ui;

public final class FireEffectBuilder extends Scene {
    public FireEffectBuilder(Unit3 s) { super(s); }

    @Override
    public final Scene build() {
        // The four flames differ only in their third argument. The later spark pair repeats the
        // first pair with 416.66666f in place of 0.0f.
        ActorBuilder r = NodeUtil.combineNodes(
            ActorBuilder.create().begin().end().begin().withTexture(loadTexture(163))
                .add(flame(-1, 163, 1, 11, 8, 0.5f))
                .add(flame(-1, 163, 3, 11, 8, 0.5f))
                .add(flame(-1, 163, 4, 11, 8, 0.5f))
                .add(flame(-1, 163, 2, 11, 8, 0.5f))
                .add(glow(16, 1))
                .add(smoke(16, 2, 2, 0.096f, 0.032f, 0.100097656f, -0.100097656f))
                .add(spark((byte) 2, (short) 1422, 1, 16, 0.0f, 0.9765625f, sparkTexture))
                .add(spark((byte) 2, (short) 1420, 2, 16, 0.0f, 0.2734375f, sparkTexture))
                .add(spark((byte) 2, (short) 1422, 1, 16, 416.66666f, 0.9765625f, sparkTexture)),
            spark((byte) 2, (short) 1420, 2, 16, 416.66666f, 0.2734375f, sparkTexture))
                .add(glow(16, 0)).end().begin().end();
        // root must be set before Director.setScene, which receives root; build returns this scene
        // so calls can be chained.
        root = r;
        r.setMusic(Director.music);
        Director.setScene(root);
        initLayout();
        return this;
    }
}
