/*
 * Scripts a timed scene for its unit. After a 0.4 wait it spawns nine actors from this.template at
 * staggered offsets, fades and cues 29. It then ramps 2 up and 3 down while toggling flags 0 and 1
 * off and 2 on, and adds a repeat. After further delays it reverses both ramps and the three
 * toggles, then fades out. buildScene builds this chain once, installs it with the default blend
 * filter, finishes the build and returns itself.
 */
package app.ui;

public final class TrackSceneBuilder extends Scene {
    public TrackSceneBuilder(Unit3 unit) {
        super(unit);
    }

    @Override
    public final Scene buildScene() {
        // Two nested NodeBlend.blend calls join the segments. The inner one joins the opening
        // group to ramp 2 rising from 0 to 1, with 0.32 as its last argument. The outer one joins
        // the group after the 1.24 delay to ramp 3 rising from 0 to 1, with 1.56 as its last
        // argument.
        this.rootBuilder = NodeBlend.blend(NodeBlend.blend(ActorBuilder.create().group()
            .add(this.wait(0, 0.4f))
            .add(this.spawn((byte) 2, (short) 1421, 1, 14, 333.33334f, 0.859375f, this.template))
            .add(this.spawn((byte) 2, (short) 1421, 2, 14, 416.66666f, 0.859375f, this.template))
            .add(this.spawn((byte) 2, (short) 1421, 1, 14, 500.0f, 0.859375f, this.template))
            .add(this.spawn((byte) 2, (short) 1421, 2, 14, 583.3333f, 0.859375f, this.template))
            .add(this.spawn((byte) 2, (short) 1421, 1, 14, 666.6667f, 0.859375f, this.template))
            .add(this.spawn((byte) 2, (short) 1421, 1, 14, 916.6667f, 0.8984375f, this.template))
            .add(this.spawn((byte) 2, (short) 1421, 1, 14, 1250.0f, 0.8984375f, this.template))
            .add(this.spawn((byte) 2, (short) 1445, 2, 14, 750.0f, 0.859375f, this.template))
            .add(this.spawn((byte) 2, (short) 1376, 2, 14, 1500.0f, 0.0f, this.template))
            .add(this.fade(2, 1, 960.0f, 480.0f))
            .with(this.cue(29)), this.ramp(2, 0, 0.0f, 1.0f, 0.025f), 0.32f)
            .add(this.ramp(3, 0, 1.0f, 0.0f, 0.025f))
            .with(this.toggle(0, false))
            .with(this.toggle(1, false))
            .with(this.toggle(2, true))
            .add(this.repeat(4, 60, 0, 1.28f)).step().step().end()
            .delay(0.44f).group().step().step().end()
            .delay(1.24f).group(), this.ramp(3, 0, 0.0f, 1.0f, 0.05f), 1.56f)
            .add(this.ramp(2, 0, 1.0f, 0.0f, 0.025f))
            .with(this.toggle(0, true))
            .with(this.toggle(1, true))
            .with(this.toggle(2, false))
            .add(this.fadeOut(0.4f)).step().step().step()
            .group().step();
        // The filter is applied before the scene is handed to the director.
        this.rootBuilder.setFilter(Director.defaultBlend);
        Director.setScene(rootBuilder);
        this.finishBuild();
        return this;
    }
}
