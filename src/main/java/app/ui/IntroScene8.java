/*
 * Assembles the scene's node tree from nested ActorBuilder groups of sprites, particles, flames,
 * waves, a ribbon and a glow, then attaches it to the director's layer and shows it.
 */
package app.ui;

public final class IntroScene8 extends Scene {

    public IntroScene8(Unit3 director) {
        super(director);
    }

    @Override
    public Scene build() {
        // Each begin opens a group that end closes, and combineNodes joins a group chain with one
        // extra flame node; the same 397 goes to keyTag and to every flame call.
        root = NodeUtil.combineNodes(
                NodeUtil.combineNodes(ActorBuilder.create().begin()
                                .add(particle(0, 0.4f)).end()
                                .begin()
                                .add(sprite((byte) 2, (short) 1449, 1, 14, 116.666664f, 0.546875f, atlas))
                                .add(sprite((byte) 2, (short) 1701, 2, 14, 0, 0.3125f, atlas)).withKey(keyTag(397)),
                        flame(-1, 397, 2, 9, 8, 0.5f))
                        .add(particle(1, 0.4f)).end()
                        .begin()
                        .add(sprite((byte) 2, (short) 1442, 2, 16, 0, 0.9375f, atlas))
                        .add(sprite((byte) 2, (short) 1420, 1, 16, 166.66667f, 0.9921875f, atlas))
                        .add(sprite((byte) 2, (short) 1436, 0, 16, 116.666664f, 0.9921875f, atlas))
                        .add(wave(16, 1))
                        .add(ribbon(16, 2, 2, .016f, .032f, .19995117f, -.19995117f))
                        .add(flame(-1, 397, 3, 11, 8, 0.25f))
                        .add(flame(-1, 397, 1, 11, 8, 0.25f)),
                flame(-1, 397, 0, 11, 8, 0.125f))
                .add(glow(0.4f))
                .add(wave(16, 0))
                .end()
                .begin()
                .end();

        // Parenting to Director.layer comes before Director.show, and init runs last, once root is
        // built and shown.
        root.setParent(Director.layer);
        Director.show(root);
        init();
        return this;
    }
}
