/*
 * Scene that builds a single grouped timeline for a unit. The timeline is made from enter and exit
 * steps, toggle 14 switched on then off, two fades, two cues, a move, a sprite and a burst,
 * blended at factor 1.2. build attaches the timeline to the director's stage, schedules it, starts
 * the scene and returns itself.
 */
package app.ui;

public final class FlameEffect extends Scene {

    public FlameEffect(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {
        timeline = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(ActorBuilder.create().beginGroup().add(enterStep(0, 0.4f)).add(toggle(14, 1)).then(resource(0x0c70)),
                		fade(4, 0, 0.00f, 0.75f, 0.05f)).add(cue((byte) 2, (short) 1474, 1, 14, 250.0f, .8984375f, cueTarget))
                .add(cue((byte) 2, (short) 1509, 2, 14, 666.6667f, .78125f, cueTarget))
                .add(move(1, 0, (float) 240, (float) 800)).add(sprite(-1, 0x0c70, 0, 9, 8, 0.5f)),
                		burst(14, 2, 1, 0.016f, 0.16f, 0, 0.30004883f), 1.2f),
                		fade(4, 0, 0.75f, 0.00f, 0.05f)).add(toggle(14, 0)).add(exitStep(0.4f)).endGroup().beginGroup().endGroup();
        timeline.attach(Director.stage);
        Director.schedule(timeline);
        start();
        return this;
    }
}
