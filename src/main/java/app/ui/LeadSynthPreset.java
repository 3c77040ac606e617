/*
 * Builds and starts a short scripted sequence. A fade group and two sounds are queued ahead of a
 * sprite, blended with a sprite frame over 0.6f and combined with a colour fade. buildGraph stores
 * the result, attaches it to Director.stage, plays it, finishes and returns itself.
 */
package app.ui;

/**
 * Scene preset: builds its action sequence, attaches it to the stage, plays
 * it and returns itself.
 */
public final class LeadSynthPreset extends Scene {

    public LeadSynthPreset(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene buildGraph() {
        // The blend covers 0.6f. The tint and toggle(16, 1) added to it are reversed after the
        // combine by toggle(16, 0) and by a tint with its alpha arguments swapped. The colorFade
        // rising from 0 to 10/16 is followed by one falling from 10/16 to 0.
        ActorBuilder builder=
            NodeUtil.combineNodes(
                NodeBlend.blend(
                    ActorBuilder.create()
                    .begin()
                    .add( fade(1, 0.4f))
                    .end()
                    .begin()
                    .add( soundAt((byte) 2, (short) 1517, 1, 16, 0f, 0.9375f, audio ))
                    .add( soundAt((byte) 2, (short) 1518, 2, 16, 750f, 0.703125f, audio ))
                    .queue( sprite(0x228) ),
                    spriteFrame(
                        -1, 0x228, 0, 11, 8, 0.5f),
                    0.6f)
                .add( tint(4, 0x3def, 0, 0.75f, 0.025f))
                .add( toggle(16, 1)),
                colorFade(16, 1/4F, 0, 10/16F, FixedPointUtil.colorFromRgb15(0)))
            .add( colorFade(16, 1/4F, 10/16F, 0, FixedPointUtil.colorFromRgb15(0)))
            .add( toggle(16, 0))
            .add( tint(4, 0x3def, 0.75f, 0, 0.025f))
            .add( fadeBack( 0.4f ))
            .end()
            .begin()
            .end();
        // Stored first, then attached to the stage, then played; finish() follows the play
        // request.
        sequence = builder;
        builder.attach( Director.stage);
        Director.play(sequence);
        finish();
        return this;

    }
}
