/*
 * Builds a scene whose root comes from an ActorBuilder chain with three start and finish groups: a
 * tint, a stacked group of sprite layers, flares, an orbit and pulses, and an empty group. The
 * root is staged on the director's default stage and made the current scene, and only then is
 * onLoaded called.
 */
package app.ui;

public final class SceneBuilder5 extends Scene {

    public SceneBuilder5(Unit3 seg) {
        super(seg);
    }

    @Override
    public Scene build() {
        // The second group is built in order, so layers added later come after earlier ones in the
        // combined node. rowOffset and readInfoBlock calls split it into sections that read info
        // blocks with different factors.
        root = NodeUtil.combineNodes(ActorBuilder.create()
            .start()
                .add(tint(0, 0.6f))
            .finish()
            .start()
                .add(spriteLayer((byte) 2, (short) 0x5c3, 1, 16, 0.0f, 15.0f/16.0f, frameInfo))
                .add(spriteLayer((byte) 2, (short) 0x591, 2, 14, 0.0f, 15.0f/16.0f, frameInfo))
                .add(clampLayer(2, 1, 320.0f, 800.0f))
                .add(spriteLayer((byte) 2, (short) 0x560, 2, 2, 2000.0f/3.0f, 0.0f, frameInfo))
                .add(spriteLayer((byte) 2, (short) 0x58b, 3, 16, 750.0f, 25.0f/64.0f, frameInfo))
                .add(spriteLayer((byte) 2, (short) 0x5ff, 1, 16, 750.0f, 127.0f/128.0f, frameInfo))
                .slotD(recordFor(0x263))
                .add(flare(-1, 611, 0, 9, 8, 0.4f))
                .add(flare(-1, 611, 1, 9, 8, 0.4f))
                .add(flare(-1, 611, 2, 9, 8, 0.4f))
                .add(rowOffset(16, 1))
                .lock().readInfoBlock(0.8f)
                    .start()
                        .add(orbit(16, 2, 4, 0.016f, 0.032f, 0.30004883f, 0.0f)),
                pulse(16, 0.75f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(31)))
                .add(pulse(16, 0.75f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(31)))
                .add(rowOffset(16, 0))
                .readInfoBlock(0.6f)
            .finish()
            .start()
            .finish();
        root.setStage(Director.defaultStage);
        // root is built and staged before it is handed to the director, so the scene that is set
        // is already complete.
        Director.setScene(root);
        onLoaded();
        // Returns itself so build can be chained.
        return this;
    }
}
