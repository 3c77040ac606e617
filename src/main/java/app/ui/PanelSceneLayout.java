/*
 * Builds, attaches and starts one animation timeline for a unit's scene, following the same
 * pattern as the other scene layouts, and then calls onTimelineBuilt.
 */
package app.ui;

public final class PanelSceneLayout extends Scene {

    public PanelSceneLayout(Unit3 s) {
        super(s);
    }

    @Override
    public final Scene buildTimeline() {
        // setLayer(14, 1) near the start and setLayer(14, 0) near the end bracket the sequence.
        // The four 1475 sounds start at 1000, 1166.67, 1333.33 and 1500, so they are spaced 166.67
        // apart, and their third argument alternates 1, 2, 1, 2. The camera first focuses with 0
        // and later with 1, before effect 231 is loaded and shown.
        this.timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().beginGroup().add(focusCamera(0, 0.4f)).add(setLayer(14, 1)).add(flashColor(14, 1.25f, 0.75f, 0.0f, FixedPointUtil.colorFromRgb15(28))).add(playSound((byte) 2, (short) 1474, 1, 14, 0.0f, 0.9375f, soundOwner)).add(moveTarget(1, 0, 0.0f, 320.0f)).add(playSound((byte) 2, (short) 1475, 1, 16, 1000.0f, 0.9375f, soundOwner)).add(playSound((byte) 2, (short) 1475, 2, 16, 1166.6666f, 0.9375f, soundOwner)).add(playSound((byte) 2, (short) 1475, 1, 16, 1333.3334f, 0.9375f, soundOwner)).add(playSound((byte) 2, (short) 1475, 2, 16, 1500.0f, 0.9375f, soundOwner)).add(shakeTarget(14, 2, 4, 0.032f, 0.016f, 0.0f, 0.19995117f)), shakeScreen(14, 1, 1, 0.016f, 0.192f, 0.8000488f, 0.8000488f), 0.88f).add(shakeScreen(14, 1, 1, 0.016f, 0.032f, 1.0f, 1.0f)), shakeTarget(14, 2, 2, 0.032f, 0.016f, 0.0f, 0.19995117f), 0.96f).add(focusCamera(1, 0.4f)).preload(loadEffect(231)).add(showEffect(-1, 231, 0, 11, 8, 0.5f)), showEffect(-1, 231, 1, 11, 8, 0.5f), 1.16f), shakeTarget(16, 3, 3, 0.032f, 0.016f, 1.0f, 0.0f)).add(setLayer(14, 0)).add(waitFor(0.4f)).endGroup().beginGroup().endGroup();
        this.timeline.attachTo(Director.stage);
        Director.start(this.timeline);
        // Called only after the timeline has started.
        onTimelineBuilt();
        return this;
    }

}
