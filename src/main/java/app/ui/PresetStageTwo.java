/*
 * A Scene whose build assembles one fixed node chain, targets it at the director's main output,
 * attaches it, finishes setup and returns itself. Its chain nests deeper than the other preset's.
 */
package app.ui;

public final class PresetStageTwo extends Scene {

    public PresetStageTwo(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        ActorBuilder chain;
        // Read from the inside out, the chain starts from ActorBuilder.create().open(). It is
        // blended four times: with a feedback node at 0.4f, a line node at 1.4f, another feedback
        // node at 1.6f and a base node at 2.04f. The result is then combined with a second color
        // step before the mix and the final fork are appended.
        ActorBuilder chain0 = chain = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().open().append(createPulse(0, 0.4f)).append(createRowStep(14, 1))
                .append(createLine(14, 2, 1, 0.016f, 0.192f, 0.30004883f, -0.30004883f)).branch(createNoise(18, true)).branch(createCurve(500))
                .append(createDataStep((byte) 2, (short) 1897, 1, 14, 83.333336f, 0.8984375f, hTable)).append(createRamp(1, 0, 80.0f, 1184.0f))
                .append(createDataStep((byte) 2, (short) 1376, 1, 14, 1333.3334f, 0.0f, hTable))
                .append(createDataStep((byte) 2, (short) 1493, 2, 14, 500.0f, 0.78125f, hTable))
                .append(createDataStep((byte) 2, (short) 1376, 2, 16, 2333.3333f, 0.0f, hTable))
                .append(createDataStep((byte) 2, (short) 1849, 1, 16, 1333.3334f, 0.859375f, hTable)).append(createFeedback(-1, 500, 2, 11, 8, 0.0f))
                .append(createFeedback(-1, 500, 3, 9, 8, 0.0f)).append(createFeedback(-1, 500, 4, 9, 8, 0.0f)), createFeedback(-1, 500, 5, 9, 11, 0.0f), 0.4f)
                .append(createPulse(0, 1.0f)).close().close().fork().weight(1.0f).open().append(createPulse(1, 0.8f)),
                createLine(14, 2, 1, 0.016f, 0.08f, -0.30004883f, 0.30004883f), 1.4f), createFeedback(-1, 500, 1, 11, 8, 0.0f), 1.6f)
                .append(createRowStep(16, 1)).append(createColorStep(16, 0.75f, 0.0f, 0.75f, FixedPointUtil.colorFromRgb15(13023))),
                createBase(16, 2, 8, 0.032f, 0.016f, 0.30004883f, 0.0f), 2.04f), createColorStep(16, 0.75f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(13023)))
                .append(createMix(0.4f)).fork().weight(0.12f).open().branch(createNoise(18, false)).append(createRowStep(14, 0)).append(createRowStep(16, 0)).close().close().close()
                .open().close();
        // chain and chain0 are the same builder. It is stored as activeChain, given its output
        // target, and only then attached.
        activeChain = chain;
        chain0.setTarget(Director.mainOutput);
        Director.attach(activeChain);
        finishSetup();
        // Returning this lets the caller use the built scene directly.
        return this;
    }
}
