/*
 * Builds and starts a timed scene. After a delay it opens a new group, fires three cue steps and
 * runs sprite steps for resource 564. Layer 16 is switched on while a sway step runs, then
 * switched off before a closing pause.
 */
package app.ui;

public final class DesertLevel extends Scene {
	public DesertLevel(Unit3 d) {
		super(d);
	}

	@Override
	public final Scene build() {
		ActorBuilder handle = ActorBuilder.create().beginGroup().then(delayStep(1, 0.4F));
		ActorBuilder handle2 = handle.endGroup().beginGroup().then(
			cue((byte)2, (short)1535, 1, 16, 0.0F, 0.859375F, cueTarget)
		).then(cue((byte)2, (short)1415, 2, 16, 333.33334F, 0.9375F, cueTarget)).then(
			cue((byte)2, (short)1420, 1, 16, 500.0F, 0.859375F, cueTarget))
			.attach(resource(564)).then(spriteStep(-1, 564, 0, 11, 8, 0.5F))
			.then(spriteStep(-1, 564, 1, 11, 8, 0.5F));
		handle = NodeUtil.combineNodes(
			NodeBlend.blend(handle2, spriteStep(-1, 564, 2, 11, 8, 0.5F), 0.4F)
				.then(setLayerState(16, 1)), swayStep(16, 2, 1, 0.016F, 0.048F, -0.19995117F, 0.19995117F)
		);
		handle = handle.then(setLayerState(16, 0)).then(pauseStep(0.4F));
		// handle2 is reused here: the current group is closed, then an empty group is opened and
		// closed, and that result becomes the timeline.
		handle2 = handle.endGroup().beginGroup().endGroup();
		this.timeline = handle2;
		this.timeline.bindTo(Director.stage);
		Director.play(this.timeline);
		this.activate();
		return this;
	}
}
