/*
 * Builds and starts a timed scene. After a short delay it fades in and fires three cue steps. It
 * attaches resource 572 and runs its sprite steps, combined with one more sprite step. It then
 * pauses and fades back out, and the finished timeline is bound to the stage, played and
 * activated.
 */
package app.ui;

public final class CaveLevel extends Scene {
	public CaveLevel(Unit3 d) {
		super(d);
	}

	@Override
	public final Scene build() {
		ActorBuilder builder = ActorBuilder.create().beginGroup().then(delayStep(0, 0.4F));
		builder = NodeUtil.combineNodes(builder.then(fade(4, 0, 0.0F, 0.75F, 0.025F))
						.then(cue((byte)2, (short)1411, 2, 14, 250.0F, 0.9375F, cueTarget))
						.then(cue((byte)2, (short)1358, 2, 14, 916.6667F, 0.9375F, cueTarget))
						.then(cue((byte)2, (short)1449, 1, 14, 916.6667F, 0.9921875F, cueTarget))
						.attach(resource(572)).then(spriteStep(-1, 572, 2, 9, 8, 0.5F)),
				spriteStep(-1, 572, 1, 9, 8, 0.5F)
		);
		builder = builder.then(pauseStep(0.4F));
		builder = NodeUtil.combineNodes(builder, fade(4, 0, 0.75F, 0.0F, 0.025F));
		this.timeline = builder;
		// The timeline is bound to Director.stage before Director.play starts it. build returns
		// this so the caller gets the running scene.
		this.timeline.bindTo(Director.stage);
		Director.play(this.timeline);
		this.activate();
		return this;
	}
}
