/*
 * Builds a two-phase animation timeline, attaches it to the stage, plays it and starts the scene.
 * The first group shows pose 0 with six frames, three effects from resource 658 and a tint, then
 * pauses 2.4. The second group shows pose 1, pauses 0.4, then runs a nested group of two frames, a
 * toggle to 1 and two effects. That nested group is combined with a shake via
 * NodeUtil.combineNodes and followed by a tint, a toggle back to 0 and a fade out.
 */
package app.ui;

public final class GridLayerBuilder extends Scene {

    public GridLayerBuilder(Unit3 parent) {
        super(parent);
    }

    @Override
    public final Scene build() {
        // The second tint swaps the third and fourth arguments of the first tint, 0.0 and 0.5.
        ActorBuilder layerBuilder = NodeUtil.combineNodes(ActorBuilder.create().beginGroup()
                .add(pose(0, 0.4F))
                .add(frame((byte) 2, (short) 1535, 1, 14, 0.0F, 0.9921875F, palette))
                .add(frame((byte) 2, (short) 1805, 2, 14, 0.0F, 0.9921875F, palette))
                .add(frame((byte) 2, (short) 1535, 1, 14, 833.3333F, 0.9921875F, palette))
                .add(frame((byte) 2, (short) 1805, 2, 14, 833.3333F, 0.9921875F, palette))
                .add(frame((byte) 2, (short) 1805, 1, 14, 1666.6666F, 0.9921875F, palette))
                .add(frame((byte) 2, (short) 1466, 2, 14, 2166.6667F, 0.9921875F, palette))
                .use(resource(658))
                .add(effect(-1, 658, 0, 9, 8, 0.25F))
                .add(effect(-1, 658, 1, 9, 8, 0.25F))
                .add(effect(-1, 658, 2, 9, 8, 0.25F))
                .add(tint(14, 0.75F, 0.0F, 0.5F, FixedPointUtil.colorFromRgb15(31))).next().pause(2.4F)
                .beginGroup().endGroup().endGroup().endGroup().beginGroup()
                .add(pose(1, 0.4F)).next().pause(0.4F).beginGroup()
                .add(frame((byte) 2, (short) 1424, 1, 16, 0.0F, 0.9921875F, palette))
                .add(frame((byte) 2, (short) 1507, 2, 16, 0.0F, 0.9921875F, palette))
                .add(toggle(16, 1))
                .add(effect(-1, 658, 4, 11, 8, 0.5F))
                .add(effect(-1, 658, 3, 11, 8, 0.5F)),
                shake(16, 2, 3, 0.0F, 0.048F, 0.30004883F, -0.30004883F))
                .add(tint(14, 0.75F, 0.5F, 0.0F, FixedPointUtil.colorFromRgb15(31)))
                .add(toggle(16, 0))
                .add(fadeOut(0.4F))
                .endGroup().beginGroup().endGroup();
        timeline = layerBuilder;
        layerBuilder.attachTo(Director.stage);
        Director.play(timeline);
        start();
        return this;
    }
}
