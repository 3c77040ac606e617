/*
 * Builds a one-shot animation timeline, attaches it to the stage, plays it and starts the scene.
 * The timeline has an initial pose group, then a group of four frames, two effects from resource
 * 339, a toggle to 1 and a shake, then a group that pauses 0.6 before toggling back to 0, and an
 * empty closing group.
 */
package app.ui;

public final class CoreLayerBuilder extends Scene {

    public CoreLayerBuilder(Unit3 parent) {
        super(parent);
    }

    @Override
    public final Scene build() {
        // The toggle(16, 1) set in the second group stays on until the third group's 0.6 pause
        // ends and toggle(16, 0) runs.
        ActorBuilder layerBuilder = ActorBuilder.create().beginGroup().add(pose(0, 0.6F)).endGroup().beginGroup()
                .add(frame((byte) 2, (short) 1418, 3, 14, 0.0F, 0.625F, palette))
                .add(frame((byte) 2, (short) 1376, 3, 14, 1666.6666F, 0.0F, palette))
                .add(frame((byte) 2, (short) 1462, 1, 14, 0.0F, 0.9765625F, palette))
                .add(frame((byte) 2, (short) 1462, 1, 14, 1000.0F, 0.9765625F, palette))
                .use(resource(339))
                .add(effect(-1, 339, 0, 9, 8, 0.4F))
                .add(effect(-1, 339, 1, 9, 8, 0.4F))
                .add(toggle(16, 1))
                .add(shake(16, 2, 1, 0.016F, 0.032F, 0.19995117F, -0.19995117F))
                .endGroup().beginGroup().pause(0.6F).add(toggle(16, 0)).endGroup().beginGroup().endGroup();
        // The builder is stored as the timeline first, so Director.play receives the same object
        // that was just attached to the stage.
        timeline = layerBuilder;
        layerBuilder.attachTo(Director.stage);
        Director.play(timeline);
        start();
        return this;
    }
}
