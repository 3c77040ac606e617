/*
 * A Scene whose build assembles one fixed node chain from builder steps and points its output at
 * the director's main output. It then attaches the chain to the director and finishes setup,
 * returning this same scene. Inside the chain, a ChainHelper chain is blended with a data step and
 * combined with a base node.
 */
package app.ui;

public final class PresetStageOne extends Scene {

    public PresetStageOne(Unit3 config) {
        super(config);
    }

    @Override
    public final Scene build() {
        ActorBuilder chain;
        ActorBuilder chain0 = chain = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6f).append(createRowStep(14, 1)).append(createRowStep(16, 1))
                .append(createDataStep((byte) 2, (short) 1421, 1, 16, 166.66667f, 0.8984375f, hTable)).branch(createCurve(192))
                .append(createSweep(192, 2, 9, 11, 0.5f, 240.0f)).append(createDataStep((byte) 2, (short) 1424, 1, 16, 500.0f, 0.546875f, hTable)),
                createDataStep((byte) 2, (short) 1904, 2, 16, 500.0f, 0.9921875f, hTable), 0.2f).append(createPulse(1, 0.4f)).close().close().fork()
                .weight(0.4f).open().append(createFeedback(-1, 192, 0, 11, 8, 0.5f)).append(createFeedback(-1, 192, 1, 11, 8, 0.5f)),
                createBase(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)).append(createRowStep(16, 0)).append(createRowStep(14, 0)).append(createMix(0.25f)).close().open()
                .close();
        // chain and chain0 refer to the same builder. The scene keeps it as activeChain, and
        // setTarget routes its output.
        activeChain = chain;
        chain0.setTarget(Director.mainOutput);
        Director.attach(activeChain);
        // finishSetup runs only after the chain has been attached.
        finishSetup();
        return this;
    }
}
