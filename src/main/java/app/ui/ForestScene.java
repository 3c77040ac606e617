/*
 * Builds and starts one cutscene chain for the scene's unit, stores it, attaches it to
 * Director.stage, runs it and then calls onBuilt.
 */
package app.ui;

public final class ForestScene extends Scene {

    public ForestScene(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildScene() {
        // The first segment is empty. The second plays six cues of the same sound, alternating the
        // third argument between 1 and 2, with the fifth argument rising in steps of about 83.33
        // from 0 to 416.67. It then shows frames 0 and 1 of actor 164, switches layer 16 with
        // argument 1 and adds an oscillation. A later segment calls layerToggle(16, 0).
        ActorBuilder chain = ActorBuilder.create().begin().end().begin().add(soundCue((byte)2, (short)1420, 1, 16, 0.0F, 0.9375F, soundTarget)).add(soundCue((byte)2, (short)1420, 2, 16, 83.333336F, 0.9375F, soundTarget)).add(soundCue((byte)2, (short)1420, 1, 16, 166.66667F, 0.9375F, soundTarget)).add(soundCue((byte)2, (short)1420, 2, 16, 250.0F, 0.9375F, soundTarget)).add(soundCue((byte)2, (short)1420, 1, 16, 333.33334F, 0.9375F, soundTarget)).add(soundCue((byte)2, (short)1420, 2, 16, 416.66666F, 0.9375F, soundTarget)).focus(actor(164)).add(actorFrame(-1, 164, 0, 11, 8, 0.5F)).add(actorFrame(-1, 164, 1, 11, 8, 0.5F)).add(layerToggle(16, 1)).add(oscillation(16, 2, 5, 0.016F, 0.032F, 0.19995117F, -0.19995117F)).end().begin().end().begin().add(layerToggle(16, 0)).end().begin().end();
        this.chain = chain;
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        this.onBuilt();
        return this;
    }
}
