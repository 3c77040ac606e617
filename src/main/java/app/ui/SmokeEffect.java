/*
 * Scene that builds a single grouped timeline for a unit. The timeline has an enter step with a
 * resource, two cues, four sprite layers blended at factor 1, toggle 16 switched on, an emitter,
 * then an exit step and toggle 16 switched off. build attaches the timeline to the director's
 * stage, schedules it, starts the scene and returns itself.
 */
package app.ui;

public final class SmokeEffect extends Scene {

    public SmokeEffect(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene build() {

        timeline = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().beginGroup().add(enterStep(1, 0.4f)).then(resource(0x0227)).endGroup().beginGroup().add(
                cue((byte) 2, (short) 1483, 1, 16, 0, .859375f, cueTarget))
                .add(cue((byte) 2, (short) 1514, 2, 16, 750.0f, .9375f, cueTarget))
                .add(sprite(-1, 0x0227, 0, 11, 8, 0.5f)).add(sprite(-1, 0x0227, 1, 11, 8, 0.75f)).add(sprite(-1, 0x0227, 2, 11, 8, 0.5f)), 
                sprite(-1, 0x0227, 3, 11, 8, 0.5f), 1f).add(toggle(16, 1)), 
                emitter(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0f))
                .add(exitStep(0.4f)).add(toggle(16, 0)).endGroup().beginGroup().endGroup();

        timeline.attach(Director.stage);
        Director.schedule(timeline);
        start();
        return this;
    }

}
