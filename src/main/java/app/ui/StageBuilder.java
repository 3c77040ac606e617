/*
 * Builds a single animated scene: one chained ActorBuilder is assembled from layers, sprites,
 * keyframes and effects, stored as the stage, bound to the default pass and registered with
 * Director before setup runs.
 */
package app.ui;

public final class StageBuilder extends Scene {

	public StageBuilder(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene build() {
		// The chain starts from layer 18 at scale 0.6, blends the sprite group with a pulse,
		// switches to scale 1.2 for flash, glow, halo and burst effects, and ends by combining
		// with a ramp running 0.3125 to 0.0, the reverse of the opening ramp.
		ActorBuilder chain = NodeUtil.combineNodes(NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().start().withSource(this.layer(18, true)).withScale(0.6F).pushState().start().add(this.ramp(4, Short.MAX_VALUE, 0.0F, 0.3125F, 0.075F)).add(this.sprite((byte)2, (short)1446, 1, 14, 0.0F, 0.9375F, this.atlasTexture)).add(this.sprite((byte)2, (short)1417, 2, 14, 0.0F, 0.8984375F, this.atlasTexture)).add(this.sprite((byte)2, (short)1376, 2, 14, 1833.3334F, 0.0F, this.atlasTexture)).add(this.keyframe(2, 0, 0.0F, 800.0F)).add(this.keyframe(2, 1, 1280.0F, 320.0F)).add(this.sprite((byte)2, (short)1420, 1, 16, 1166.6666F, 0.9375F, this.atlasTexture)).add(this.sprite((byte)2, (short)1420, 1, 16, 1250.0F, 0.9375F, this.atlasTexture)).add(this.sprite((byte)2, (short)1420, 1, 16, 1333.3334F, 0.9375F, this.atlasTexture)).withSource(this.duration(600)), this.pulse(600, 0, 9, 11, 0.25F, 0.0F), 0.6F).add(this.fade(1, 0.4F)).pushState().pushState().popState().withScale(1.2F).start().add(this.flash(-1, 600, 1, 11, 8, 0.5F)).add(this.glow(16, 1)).add(this.halo(16, 0.25F, 0.0F, 0.75F, FixedPointUtil.colorFromRgb15(0))), this.burst(16, 2, 4, 0.016F, 0.032F, 0.19995117F, 0.0F)).add(this.halo(16, 0.25F, 0.75F, 0.0F, FixedPointUtil.colorFromRgb15(0))).add(this.glow(16, 0)).add(this.jitter(0.4F)).withSource(this.layer(18, false)), this.ramp(4, Short.MAX_VALUE, 0.3125F, 0.0F, 0.075F));
		this.stage = chain;
		chain.setPass(Director.defaultPass);
		Director.register(this.stage);
		this.setup();
		return this;
	}
}
