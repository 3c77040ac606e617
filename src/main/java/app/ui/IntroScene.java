/*
 * Builds the intro as one actor timeline. The timeline opens with a fade, places two sprites for
 * each of the indices 1 and 3, and resizes each index to 800 by 480. A cue at 280 is attached and
 * a glow added, and that chain is blended by 0.88 against a second glow built with 1 where the
 * first uses 0. A colorize and a closing fade come last.
 */
package app.ui;

public final class IntroScene extends Scene {
    public IntroScene(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        ActorBuilder timeline = NodeBlend.blend(
            ActorBuilder.create()
                .begin()
                .add(this.fade(4, 0, 0f, 0.1875f, 0.05f))
                .add(this.sprite((byte)2, (short)1417, 1, 14, 0f, 0.9375f, this.texture))
                .add(this.sprite((byte)2, (short)1376, 1, 14, 1333.3334f, 0f, this.texture))
                .add(this.resize(1, 1, 800f, 480f))
                .add(this.sprite((byte)2, (short)1418, 3, 14, 0f, 0.859375f, this.texture))
                .add(this.sprite((byte)2, (short)1376, 3, 14, 1333.3334f, 0f, this.texture))
                .add(this.resize(3, 1, 800f, 480f))
                .attach(this.cue(280))
                .add(this.glow(-1, 280, 0, 0, 8, 0.4f))
                ,
                this.glow(-1, 280, 1, 0, 8, 0.4f),
                0.88f
            )
            .add(this.colorize(0.8f))
            .add(this.fade(4, 0, 0.1875f, 0.0f, 0.05f))
            .end()
            .end()
            .end()
            .begin()
            .end()
            ;

        // root must be set first, because setRoot reads this.root.
        this.root = timeline;
        timeline.addToManager(Director.stage);
        Director.setRoot(this.root);
        // finishLayout runs only after the timeline is registered and installed as root.
        this.finishLayout();
        return this;
    }
}
