/*
 * Plays a scripted battle effect for one unit: enter builds a single timeline, attaches it to the
 * shared stage, hands it to the director, starts the scene and returns itself so the call can be
 * chained.
 */
package app.ui;

public final class BattleScene extends Scene {
    public BattleScene(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene enter() {
        // The sequence shows layer 14, spawns four effects and issues two moveUnit steps. It then
        // runs animation 414 through frames 0 to 4, blended in at 1.6, 1.8 and 2.2, fades layer 16
        // in and out around a shake, and hides both layers. The trailing empty sequence adds no
        // steps.
        timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().beginSequence().add(setLayerVisible(14, 1)).add(spawnEffect((byte) 2, (short) 1434, 1, 14, 0.0F, 0.9921875F, effectAnchor)).add(spawnEffect((byte) 2, (short) 1815, 1, 14, 1666.6666F, 0.9921875F, effectAnchor)).add(spawnEffect((byte) 2, (short) 1376, 1, 14, 1333.3334F, 0.0F, effectAnchor)).add(moveUnit(1, 0, 1600.0F, 320.0F)).add(moveUnit(1, 1, 1600.0F, 320.0F)).add(spawnEffect((byte) 2, (short) 1475, 2, 16, 1833.3334F, 0.9375F, effectAnchor)).addAll(loadAnimation(414)).add(animationFrame(-1, 414, 0, 0, 0, 1.0F)).add(animationFrame(-1, 414, 1, 0, 0, 1.0F)), animationFrame(-1, 414, 2, 0, 0, 1.0F), 1.6F).add(pause(1, 0.4F)), animationFrame(-1, 414, 3, 1, 0, 0.0F), 1.8F).add(animationFrame(-1, 414, 4, 11, 8, 0.5F)).add(setLayerVisible(16, 1)).add(fadeLayer(16, 0.25F, 0.0F, 1.0F, FixedPointUtil.colorFromRgb15(12300))), shakeLayer(16, 2, 3, 0.032F, 0.016F, 0.30004883F, 0.0F), 2.2F), fadeLayer(16, 0.5F, 1.0F, 0.0F, FixedPointUtil.colorFromRgb15(12300))).add(setLayerVisible(14, 0)).add(setLayerVisible(16, 0)).add(delay(0.4F)).endSequence().beginSequence().endSequence();
        timeline.attachTo(Director.stage);
        Director.play(timeline);
        this.start();
        return this;
    }
}
