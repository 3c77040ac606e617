/*
 * buildAlternateScene runs a full chain around actor 283 without calling onBuilt. buildScene runs
 * an empty chain and still calls onBuilt. Both store the chain, attach it to Director.stage and
 * run it.
 */
package app.ui;

public final class TownScene extends Scene {

    public TownScene(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildAlternateScene() {
        // After a fade-in segment, a screen fade brackets the main segment, its third and fourth
        // arguments swapped between start and end. In between come frames 0 and 1 of actor 283 and
        // four pairs of cues 1418 and 1376, with combineNodes joining a camera pan.
        ActorBuilder chain = NodeUtil.combineNodes(ActorBuilder.create().begin().add(fadeIn(0, 0.4F)).end().begin().add(screenFade(14, 1.25F, 0.0F, 0.625F, FixedPointUtil.colorFromRgb15(31))).focus(actor(283)).add(actorFrame(-1, 283, 0, 9, 8, 0.5F)).add(actorFrame(-1, 283, 1, 9, 8, 0.5F)).add(soundCue((byte)2, (short)1418, 1, 14, 0.0F, 0.9921875F, soundTarget)).add(soundCue((byte)2, (short)1376, 1, 14, 166.66667F, 0.0F, soundTarget)).add(soundCue((byte)2, (short)1418, 1, 14, 200.0F, 0.9921875F, soundTarget)).add(soundCue((byte)2, (short)1376, 1, 14, 366.66666F, 0.0F, soundTarget)).add(soundCue((byte)2, (short)1418, 1, 14, 400.0F, 0.9921875F, soundTarget)).add(soundCue((byte)2, (short)1376, 1, 14, 566.6667F, 0.0F, soundTarget)).add(soundCue((byte)2, (short)1418, 1, 14, 600.0F, 0.9921875F, soundTarget)).add(soundCue((byte)2, (short)1376, 1, 14, 766.6667F, 0.0F, soundTarget)), cameraPan(1, 0, 320.0F, 1600.0F)).add(screenFade(14, 1.25F, 0.625F, 0.0F, FixedPointUtil.colorFromRgb15(31))).add(fadeOut(0.4F)).end().begin().end();
        this.chain = chain;
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        return this;
    }

    @Override
    public final Scene buildScene() {
        // A single empty segment, started like any other chain.
        ActorBuilder chain = ActorBuilder.create().begin().end();
        this.chain = chain;
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        this.onBuilt();
        return this;
    }
}
