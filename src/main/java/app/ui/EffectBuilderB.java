/*
 * Builds and plays a scripted battle effect around effect 595: a screen fade, a layer switched on,
 * timed sounds and tweens, then colour flashes before the layer is switched off and the fade
 * undone.
 */
package app.ui;

public final class EffectBuilderB extends Scene
{
    public EffectBuilderB(final Unit3 host) {
        super(host);
    }
    
    @Override
    public final Scene render() {
        // The steps come in pairs: the fade from 0 to 0.8125 at the start is undone by 0.8125 to 0
        // at the end, layer 18 goes on and later off, and the two colour flashes run in opposite
        // directions after a 1.88 second pause.
        final ActorBuilder timeline = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().beginParallel().push(screenFade(4, 0, 0.0f, 0.8125f, 0.075f)).pushCallback(showEffect(595))
                .push(fadeTo(0, 0.4f)).pushCallback(layerToggle(18, true)).end().beginParallel().push(playSound((byte)2, (short)1440, 2, 14, 0.0f, 0.9375f, audio))
                .push(playSound((byte)2, (short)1488, 2, 14, 1000.0f, 0.9375f, audio))
                .push(playSound((byte)2, (short)1488, 2, 14, 1333.3334f, 0.9375f, audio))
                .push(playSound((byte)2, (short)1449, 1, 14, 666.6667f, 0.9375f, audio))
                .push(playSound((byte)2, (short)1945, 0, 14, 1000.0f, 0.78125f, audio))
                .push(playSound((byte)2, (short)1521, 1, 16, 2083.3333f, 0.78125f, audio))
                .push(playSound((byte)2, (short)1549, 2, 16, 2333.3333f, 0.78125f, audio)).push(effectTween(-1, 595, 1, 9, 8, 0.5f))
                .push(spinEffect(595, 2, 9, 11, 0.5f, 0.0f)), effectTween(-1, 595, 3, 9, 8, 0.5f), 1.8f).push(fadeTo(1, 0.2f)).end().end().beginSequence()
                .pushPause(1.88f).beginParallel().push(effectTween(-1, 595, 0, 11, 8, 0.5f)).push(effectTween(-1, 595, 4, 11, 8, 0.5f)),
                colorFlash(16, 0.75f, 0.0f, 0.8125f, FixedPointUtil.colorFromRgb15(32767))).push(colorFlash(16, 0.75f, 0.8125f, 0.0f, FixedPointUtil.colorFromRgb15(32767)))
                .push(fadeOut(0.25f)).pushCallback(layerToggle(18, false)), screenFade(4, 0, 0.8125f, 0.0f, 0.075f));
        this.timeline = timeline;
        // Started on the Director's manager and registered through the field just assigned, then
        // onBuilt runs.
        timeline.start(Director.manager);
        Director.register(this.timeline);
        this.onBuilt();
        return this;
    }
}
