/*
 * Builds and plays one scripted battle effect around effect 560. Its render assembles a timeline
 * of sounds, fades and spin animations, then starts and registers it.
 */
package app.ui;

public final class EffectBuilderA extends Scene
{
    public EffectBuilderA(final Unit3 host) {
        super(host);
    }
    
    @Override
    public final Scene render() {
        // Two parallel groups run, the second after a 0.3 second pause, and each plays three
        // sounds and a fade in; copies of the same spin effect are blended in with values rising
        // in steps of 0.06, and the second group swaps the spin's 11 and 9 arguments partway
        // through.
        final ActorBuilder timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create()
                .beginParallel().push(playSound((byte)2, (short)1473, 1, 16, 0.0f, 0.5078125f, audio))
                .push(playSound((byte)2, (short)1452, 2, 14, 666.6667f, 0.9375f, audio))
                .push(playSound((byte)2, (short)1452, 1, 16, 750.0f, 0.9375f, audio)).push(fadeTo(1, 0.25f)).pushCallback(showEffect(560))
                .push(effectTween(-1, 560, 0, 9, 8, 0.5f)), spinEffect(560, 0, 11, 9, 0.5f, 360.0f), 0.06f),
                spinEffect(560, 0, 11, 9, 0.5f, 360.0f), 0.12f), spinEffect(560, 0, 11, 9, 0.5f, 360.0f), 0.18f),
                spinEffect(560, 0, 11, 9, 0.5f, 360.0f), 0.24f).push(spinEffect(560, 0, 11, 9, 0.5f, 360.0f)).push(fadeTo(0, 0.25f)).end()
                .end().beginSequence().pushPause(0.3f).beginParallel(), spinEffect(560, 0, 11, 9, 0.5f, 360.0f), 0.36f), spinEffect(560, 0, 11, 9, 0.5f, 360.0f)),
                spinEffect(560, 0, 9, 11, 0.5f, 360.0f), 0.06f).push(playSound((byte)2, (short)1471, 1, 14, 0.0f, 0.5078125f, audio))
                .push(playSound((byte)2, (short)1452, 2, 16, 666.6667f, 0.9375f, audio))
                .push(playSound((byte)2, (short)1452, 1, 14, 750.0f, 0.9375f, audio)).push(fadeTo(1, 0.25f)),
                spinEffect(560, 0, 9, 11, 0.5f, 360.0f), 0.12f), spinEffect(560, 0, 9, 11, 0.5f, 360.0f), 0.18f),
                spinEffect(560, 0, 9, 11, 0.5f, 360.0f), 0.24f), spinEffect(560, 0, 9, 11, 0.5f, 360.0f), 0.3f),
                spinEffect(560, 0, 9, 11, 0.5f, 360.0f)).push(fadeOut(0.25f)).end().beginParallel().end();
        this.timeline = timeline;
        // The field is set first because register reads it back; onBuilt runs once the timeline is
        // already playing.
        timeline.start(Director.manager);
        Director.register(this.timeline);
        this.onBuilt();
        return this;
    }
}
