/*
 * Builds a spark effect tree and installs it as the Director's root before finishing the scene. A
 * 0.35 pulse branch is merged first. A branch keyed to cue 287 then gathers flashes, ripple, light
 * and dust, and a closing coronal of the same 0.35 length ends it.
 */
package app.ui;

public final class SparkEffectBuilder extends Scene {
	public SparkEffectBuilder(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene build() {
		ActorBuilder seq = ActorBuilder.create();
		ActorBuilder branch = seq.branch();
		branch = branch.add(pulse(1, 0.35F));
		ActorBuilder sequence = branch.merge();
		ActorBuilder repeat = sequence.branch();
		repeat = repeat.append(cue(287));
		repeat = repeat.add(flash(-1, 287, 0, 11, 8, 0.5F));
		repeat = repeat.add(flash(-1, 287, 1, 11, 8, 0.5F));
		repeat = repeat.add(ripple(16, 1));
		repeat = repeat.add(light(16, 2, 1, 0.016F, 0.144F, -0.30004883F, 0.30004883F));
		repeat = repeat.add(dust((byte) 2, (short) 1476, 1, 16, 0.0F, 0.9375F, texture));
		ActorBuilder per = dust((byte) 2, (short) 1477, 2, 16, 0.0F, 0.390625F, texture);
		float delay = 0.16F;
		// The second dust is blended in 0.16 after the chain built so far.
		per = NodeBlend.blend(repeat, per, delay);
		repeat = per;
		per = NodeUtil.combineNodes(repeat, ember(16, 2, 6, 0.016F, 0.032F, 0.100097656F, 0.0F));
		per = per.add(coronal(0.35F));
		per = per.add(ripple(16, 0));
		per = per.merge();
		ActorBuilder parallel = per.branch();
		this.root = parallel.merge();
		this.root.setStage(Director.stage);
		Director.setRoot(this.root);
		this.finish();
		return this;
	}
}
