/*
 * Builds one cutscene chain for actor 330, stores it, attaches it to Director.stage, runs it and
 * then calls onBuilt.
 */
package app.ui;

public final class PlainScene extends Scene {

    public PlainScene(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildScene() {
        // Fade in, three cues and layerToggle(14, 1), then focus on actor 330 with combineNodes
        // joining frame 0. Layer 14 is toggled back with argument 0 before the fade out.
        ActorBuilder chain = NodeUtil.combineNodes(ActorBuilder.create().begin().add(fadeIn(0, 0.4F)).add(soundCue((byte)2, (short)1437, 1, 14, 0.0F, 0.9375F, soundTarget)).add(soundCue((byte)2, (short)1452, 2, 14, 0.0F, 0.78125F, soundTarget)).add(soundCue((byte)2, (short)1452, 1, 14, 416.66666F, 0.390625F, soundTarget)).add(layerToggle(14, 1)).focus(actor(330)), actorFrame(-1, 330, 0, 9, 8, 0.0F)).add(layerToggle(14, 0)).add(fadeOut(0.4F)).end().begin().end();
        this.chain = chain;
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        this.onBuilt();
        return this;
    }
}
