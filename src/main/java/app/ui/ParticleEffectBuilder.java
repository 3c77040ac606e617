/*
 * Builds a particle scene as a node tree, attaches it to the Director's layer and initializes it.
 */
package app.ui;

public final class ParticleEffectBuilder extends Scene {
	
	public ParticleEffectBuilder(Unit3 rule) {
		super(rule);
	}

	@Override
	public final Scene build() {
		// There are twelve nested blends. The innermost runs first, and each outer blend combines
		// the previous result with a ring, or at 0.22 with an emitter, using a factor that rises
		// by 0.02 from 0.02 to 0.24. combineNodes then joins that result with one more ring. The
		// chained spinner, rotation and closing emitterShape(18, false) apply to the combined
		// node, while the opening builder used emitterShape(18, true). Each 0.00048828125f *
		// 1600.0f evaluates to 0.78125.
		root = NodeUtil.combineNodes(
				
			NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(
			NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(NodeBlend.blend(
			NodeBlend.blend(ActorBuilder.create()
			.begin()
			.with(emitterShape(18, true))
			.scale(0.6f)
			.done()
			.begin()
			.with(colorOf(216)),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.02f),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.04f)
			
			.add(emitter((byte)2, (short)1407, 1, 16, 0.0f, 0.00048828125f * 1600.0f, emitterTexture))
			.add(emitter((byte)2, (short)1408, 2, 14, 0.0f, 0.00048828125f * 1600.0f, emitterTexture)),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.06f),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.08f),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.1f),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.12f),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.14f)
			
			.add(rotation(16, 1))
			.add(ring(216, 1, 9, 11, 0.5f, 360.0f))
			.add(linear(16, 2, 6,
			0.016f, 0.032f,
			0.30004883f, -0.100097656f
			))
			.add(ring(216, 1, 9, 11, 0.5f, 360.0f))
			.add(pulse(1, 0.4f)),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.16f)
			
			.add(flare(-1, 216, 0, 11, 8, 0.5f)),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.18f)
			
			.add(flare(-1, 216, 0, 11, 8, 0.5f)),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.2f)
			
			.add(ring(216, 1, 9, 11, 0.5f, 360.0f))
			
			.add(emitter((byte)2, (short)1409, 1, 16, 0.0f, 4.8828125E-4f * 1600.0f, emitterTexture))
			.add(emitter((byte)2, (short)1376, 1, 16, 750.0f, 0.0f, emitterTexture)),
			emitter((byte)2, (short)1376, 2, 16, 750.0f, 0.0f, emitterTexture), 0.22f),
			ring(216, 1, 9, 11, 0.5f, 360.0f), 0.24f),
			ring(216, 1, 9, 11, 0.5f, 360.0f))
			
			.add(spinner(0.4f))
			.add(rotation(16, 0))
			.with(emitterShape(18, false))
			.done()
			.begin()
		.done();
		// The layer is set before the root is attached to the Director.
		root.setLayer(Director.layer);
		Director.attach(root);
		// Runs only after root is built and attached. Returning this lets callers chain.
		initialize();
		return this;
	}

}
