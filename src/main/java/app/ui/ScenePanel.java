/*
 * Builds one cutscene chain around actor 356, stores it, attaches it to Director.stage, runs it
 * and then calls onBuilt.
 */
package app.ui;

public final class ScenePanel extends Scene {

    public ScenePanel(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildScene() {
        // The chain starts from createChain(0.6F) with three cues, a camera pan and a motion of
        // actor 356, blended with frame 1 at 0.4F. It then fades in, plays two cues, sets
        // layerToggle(16, 1) and shows frame 2, with combineNodes joining an oscillation. Here
        // layer 16 is toggled off after the fade out.
        ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(ChainHelper.createChain(0.6F).add(soundCue((byte)2, (short)1475, 1, 16, 0.0F, 0.859375F, soundTarget)).add(soundCue((byte)2, (short)1407, 2, 16, 0.0F, 0.859375F, soundTarget)).add(soundCue((byte)2, (short)1376, 2, 16, 666.6667F, 0.0F, soundTarget)).add(cameraPan(2, 1, 320.0F, 320.0F)).focus(actor(356)).add(actorMotion(356, 0, 9, 11, 0.5F, 0.0F)), actorFrame(-1, 356, 1, 9, 8, 0.5F), 0.4F).add(fadeIn(1, 0.4F)).add(soundCue((byte)2, (short)1420, 2, 16, 0.0F, 0.9375F, soundTarget)).add(soundCue((byte)2, (short)1475, 1, 16, 0.0F, 0.78125F, soundTarget)).add(layerToggle(16, 1)).add(actorFrame(-1, 356, 2, 11, 8, 0.5F)), oscillation(16, 2, 1, 0.016F, 0.064F, -0.19995117F, 0.19995117F)).add(fadeOut(0.4F)).add(layerToggle(16, 0)).end().begin().end();
        this.chain = chain;
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        this.onBuilt();
        return this;
    }
}
