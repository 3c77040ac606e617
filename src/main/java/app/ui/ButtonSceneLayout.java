/*
 * Builds and starts one of two animation timelines for a unit's scene. Each builder chains
 * ActorBuilder groups of camera, overlay, sound, shake, flash and effect steps, merges them with
 * NodeBlend.blend and NodeUtil.combineNodes, stores the result in the inherited timeline field,
 * attaches it to Director.stage, starts it and returns this for chaining. Only buildTimeline calls
 * onTimelineBuilt afterwards.
 */
package app.ui;

public final class ButtonSceneLayout extends Scene {

    public ButtonSceneLayout(Unit3 s) {
        super(s);
    }

    @Override
    public final Scene buildAlternateTimeline() {
        // The opening and closing fadeOverlay steps mirror each other, going 0 to 0.8125 and then
        // back to 0, so the overlay ends where it began. Each of the three nested NodeBlend.blend
        // calls takes the chain built so far plus one flash, and their last arguments rise 0.2,
        // 0.4, 0.6 from innermost to outermost.
        this.timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().beginGroup().add(focusCamera(0, 0.6f)).endGroup().beginGroup().add(fadeOverlay(4, 0, 0.0f, 0.8125f, 0.025f)).add(shakeScreen(14, 2, 2, 0.032f, 0.096f, 0.30004883f, 0.30004883f)).add(playSound((byte) 2, (short) 1535, 1, 14, 0.0f, 0.9375f, soundOwner)).add(playSound((byte) 2, (short) 1535, 2, 14, 666.6667f, 0.9375f, soundOwner)).add(flashColor(14, 0.75f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(32767))), flashColor(16, 0.75f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(0)), 0.2f), flashColor(14, 0.75f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(32767)), 0.4f), flashColor(14, 0.75f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15(32767)), 0.6f).add(flashColor(14, 0.75f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(32767))), flashColor(16, 0.75f, 0.625f, 0.0f, FixedPointUtil.colorFromRgb15(0))).add(fadeOverlay(4, 0, 0.8125f, 0.0f, 0.025f)).delay(0.6f).endGroup().beginGroup().endGroup();
        this.timeline.attachTo(Director.stage);
        Director.start(this.timeline);
        return this;
    }

    @Override
    public final Scene buildTimeline() {
        this.timeline = NodeBlend.blend(ActorBuilder.create().beginGroup().add(fadeOverlay(4, 0, 0.0f, 0.8f, 0.05f)).add(playSound((byte) 2, (short) 1533, 1, 14, 0.0f, 0.9375f, soundOwner)).add(playSound((byte) 2, (short) 1505, 2, 14, 1083.3334f, 0.9375f, soundOwner)).preload(loadEffect(1012)).add(showEffect(-1, 1012, 0, 0, 0, 0.5f)).add(showEffect(-1, 1012, 1, 0, 0, 0.5f)).add(showEffect(-1, 1012, 2, 0, 0, 0.5f)), showEffect(-1, 1012, 3, 0, 0, 0.5f), 3.0f).add(fadeOverlay(4, 0, 1.0f, 0.0f, 0.05f)).add(waitFor(0.4f)).endGroup().endGroup().endGroup();
        this.timeline.attachTo(Director.stage);
        Director.start(this.timeline);
        // Runs only after Director.start, so onTimelineBuilt sees a timeline that is already
        // attached and running.
        onTimelineBuilt();
        return this;
    }

}
