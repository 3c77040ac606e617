/*
 * Builds a title scene's node tree: nested ActorBuilder groups of sprites, particles, flames and
 * ribbons are merged with NodeUtil.combineNodes and NodeBlend.blend, then the tree is parented to
 * the director's layer, shown and initialised.
 */
package app.ui;

public final class TitleScene3 extends Scene {

    public TitleScene3(Unit3 director) {
        super(director);
    }

    @Override
    public Scene build() {
        // Two blend calls wrap parts of the tree with factors 0.6 and 0.08; the same 576 given to
        // keyTag through withKey is passed to all six flame calls.
        root = NodeUtil.combineNodes(
                NodeBlend.blend(
                        NodeBlend.blend(
                                NodeUtil.combineNodes(ActorBuilder.create()
                                                .begin()
                                                .add(particle(0, 0.4f)).end()
                                                .begin()
                                                .add(sprite((byte) 2, (short) 1452, 1, 14, 0, 0.625f, atlas))
                                                .add(sprite((byte) 2, (short) 1415, 2, 14, 0, 0.9921875f, atlas)),
                                        ribbon(14, 3, 1, .016f, .064f, .30004883f, -.30004883f))
                                        .add(sprite((byte) 2, (short) 1897, 2, 16, 0, 0.9921875f, atlas))
                                        .withKey(keyTag(576))
                                        .add(flame(-1, 576, 0, 9, 8, 0.5f)),
                                flame(-1, 576, 3, 9, 8, 0.125f), 0.6f)
                                .add(particle(1, 0.4f)).end()
                                .end().end()
                                .begin()
                                .add(sprite((byte) 2, (short) 1511, 2, 16, 0, 0.3125f, atlas))
                                .add(sprite((byte) 2, (short) 1651, 1, 16, 0, 0.9375f, atlas))
                                .add(flame(-1, 576, 4, 11, 8, 0.5f))
                                .add(flame(-1, 576, 5, 11, 8, 0.5f))
                                .add(flame(-1, 576, 1, 11, 8, 0.25f)),
                        flame(-1, 576, 2, 11, 8, 0.5f), 0.08f)
                        .add(wave(16, 1)),
                ribbonFlat(16, 2, 6, .016f, .032f, .19995117f, 0))
                .add(glow(0.4f))
                .add(wave(16, 0))
                .end()
                .begin()
                .end();

        // Parenting to Director.layer comes before Director.show, init runs once the tree is
        // shown, and this scene instance is returned.
        root.setParent(Director.layer);
        Director.show(root);
        init();
        return this;
    }
}
