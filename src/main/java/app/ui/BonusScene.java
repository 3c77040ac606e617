/*
 * Builds and starts short cutscene chains for the scene's unit. Each build method assembles an
 * ActorBuilder chain of fades, sound cues and frames of one actor, stores it in the inherited
 * chain field, attaches it to Director.stage and runs it through Director. Only buildScene calls
 * onBuilt afterward; buildAlternateScene returns without it.
 */
package app.ui;

public final class BonusScene extends Scene {

    public BonusScene(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildAlternateScene() {
        // Three begin/end segments: the first only fades in, the second plays two cues and frame 1
        // of actor 446, blended by NodeBlend with frame 2 at 1.2F, then another cue, a second cue
        // joined by combineNodes and the fade out, and the last is empty.
        ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().begin().add(fadeIn(1, 0.4F)).end().begin().add(soundCue((byte)2, (short)1476, 2, 16, 250.0F, 0.859375F, soundTarget)).add(soundCue((byte)2, (short)1421, 1, 16, 1000.0F, 0.9375F, soundTarget)).focus(actor(446)).add(actorFrame(-1, 446, 1, 11, 8, 0.5F)), actorFrame(-1, 446, 2, 11, 8, 0.5F), 1.2F).add(soundCue((byte)2, (short)1424, 1, 16, 0.0F, 0.9375F, soundTarget)), soundCue((byte)2, (short)1420, 2, 16, 0.0F, 0.78125F, soundTarget)).add(fadeOut(0.4F)).end().begin().end();
        // The chain must be stored before attach and run, because both calls go through
        // this.chain.
        this.chain = chain;
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        return this;
    }

    @Override
    public final Scene buildScene() {
        // One main segment: fade in, a cue, frames 0 through 4 of actor 447 in order, a closing
        // cue, a cue joined by combineNodes and the fade out, followed by an empty segment.
        ActorBuilder chain = NodeUtil.combineNodes(ActorBuilder.create().begin().add(fadeIn(1, 0.4F)).add(soundCue((byte)2, (short)1421, 1, 16, 1000.0F, 0.9375F, soundTarget)).focus(actor(447)).add(actorFrame(-1, 447, 0, 11, 8, 0.5F)).add(actorFrame(-1, 447, 1, 11, 8, 0.5F)).add(actorFrame(-1, 447, 2, 11, 8, 0.5F)).add(actorFrame(-1, 447, 3, 11, 8, 0.5F)).add(actorFrame(-1, 447, 4, 11, 8, 0.5F)).add(soundCue((byte)2, (short)1516, 1, 16, 1000.0F, 0.9375F, soundTarget)), soundCue((byte)2, (short)1420, 2, 16, 1000.0F, 0.78125F, soundTarget)).add(fadeOut(0.4F)).end().begin().end();
        this.chain = chain;
        this.chain.attach(Director.stage);
        Director.run(this.chain);
        // Runs only after the chain has been attached and started.
        this.onBuilt();
        return this;
    }
}
