/*
 * Builds one scripted action sequence and starts it playing on the shared stage. A chained
 * ActorBuilder of fades, toggles, queued sprite frames, tints, sounds and a move is blended with
 * one more sound. It is then combined with a shake node. buildGraph stores the result in sequence,
 * attaches it to Director.stage, plays it, calls finish() and returns this scene.
 */
package app.ui;

/**
 * Scene preset: builds its action sequence, attaches it to the stage, plays
 * it and returns itself.
 */
public final class BassSynthPreset extends Scene {

    /**
     * Passes the configuration straight to Scene; nothing is built until buildGraph runs.
     */
    public BassSynthPreset(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene buildGraph(){
        // Nested begin()/end() pairs group actions, queue() chains the sprite frames after
        // sprite(0x20c), and NodeBlend.blend joins that chain with one final sound over 3f. After
        // next() and a 3.4f pause, a second group runs; its opening colorFade, tint and toggle(14,
        // 1) are undone further down by calls with the two alpha arguments swapped and by
        // toggle(14, 0).
        ActorBuilder builder=
            NodeUtil.combineNodes(
                NodeBlend.blend(
                    ActorBuilder.create()
                    .begin()
                    .add( fade(0, 0.4f))
                    .add( toggle(14, 1))
                    .queue( sprite(0x20c))
                        .add( spriteFrame(-1, 0x20c, 2, 9, 8, 0.5f))
                        .add( spriteFrame(-1, 0x20c, 3, 9, 8, 0.5f))
                        .add( spriteFrame(-1, 0x20c, 4, 9, 8, 0.5f))
                        .add( spriteFrame(-1, 0x20c, 0, 9, 8, 0.5f))
                        .add( spriteFrame(-1, 0x20c, 1, 9, 8, 0.5f))
                        .add( tint(4, 0, 0, 0.75f, 0.05f))
                        .add( soundAt((byte) 2, (short) 1497, 1, 14, 666.6667f, 0.78125f, audio ))
                        .add( soundAt((byte) 2, (short) 1376, 1, 14, 2000f, 0f, audio))
                        .add( move(1, 0, 0f, 1280f))

                        .add( soundAt((byte) 2, (short) 1458, 2, 14, 1166.6666f, 0.8984375f, audio))
                        .add( soundAt((byte) 2, (short) 1458, 2, 14, 1500f, 0.8984375f, audio))
                        .add( soundAt((byte) 2, (short) 1683, 1, 14, 2166.6667f, 0.8984375f, audio))
                        .add( soundAt((byte) 2, (short) 1682, 2, 14, 2166.6667f, 0.8984375f, audio)),
                    soundAt((byte) 2, (short) 1458, 2, 16, 2916.6667f, 0.8984375f, audio),
                    3f)
                    .add( fade(1, 0.4f))
                    .end()
                    .end()
                    .next()
                    .pause(3.4f)
                    .begin()
                    .add( spriteFrame(-1, 0x20c, 5, 11, 8, 0.5f))
                    .add( colorFade(16, 1/2F, 0, 0.75f, FixedPointUtil.colorFromRgb15(1023))),
                shake(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0f))
            .add( colorFade(16, 1/2F, 0.75f, 0, FixedPointUtil.colorFromRgb15(1023)))
            .add( tint(4, 0, 0.75f, 0, 0.05f))
            .add( fadeBack( 0.4f ))
            .add( toggle(14, 0))
            .end()
            .begin()
            .end();
        // The sequence field is assigned before play so that it refers to the same builder that is
        // attached and played.
        sequence = builder;
        // Attaching to the stage comes before Director.play, so the sequence already belongs to
        // the stage when playback begins.
        builder.attach( Director.stage);
        Director.play(sequence);
        // finish() runs after play has been requested, and the method then returns this scene.
        finish();
        return this;
    }
}
