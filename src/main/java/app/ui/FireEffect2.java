/*
 * Builds a fire effect scene. build assembles one node tree from chained fade, pulse, flame layer,
 * ramp and noise steps and stores it as root. It then gives the root the Director context,
 * attaches it and calls init before returning itself.
 */
package app.ui;

public final class FireEffect2 extends Scene {

	public FireEffect2(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		this.root = NodeUtil.combineNodes(ActorBuilder.create().chain().add(fadeStep(2, 0, 0.0F, 0.625F, 0.075F)).add(pulse(1, 0.4F)).group().chain().add(flameLayer((byte) 2, (short) 1778, 1, 16, 500.0F, 0.9921875F, this.texture)).add(flameLayer((byte) 2, (short) 1578, 2, 16, 0.0F, 0.9375F, this.texture)).add(ramp(2, 1, 1600.0F, 320.0F)).add(flameLayer((byte) 2, (short) 1376, 2, 16, 2000.0F, 0.0F, this.texture)).bind(sourceNode(393)).add(flameNoise(-1, 393, 0, 11, 8, 0.5F)).add(flameNoise(-1, 393, 1, 11, 8, 0.2000122F)).add(flameNoise(-1, 393, 2, 11, 8, 0.2000122F)), offsetRange(16, 2, 3, 0.0F, 0.16F, -0.30004883F, 0.30004883F)).add(fadeStep(2, 0, 0.625F, 0.0F, 0.075F)).add(spread(0.4F)).group().chain().group();
		this.root.setContext(Director.context);
		Director.attach(this.root);
		this.init();
		return this;
	}
}
