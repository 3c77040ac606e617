/*
 * Builds a scene from a scale step combined with sound steps, a wait, layer and particle steps, a
 * fade, a move step and a pause, then attaches it to the director's root layer, registers it and
 * starts it.
 */
package app.ui;

public final class SparkEffect4 extends Scene
{
	@Override
	public final Scene build()
	{
		final ActorBuilder chain = NodeUtil.combineNodes(NodeUtil.combineNodes(ChainHelper.createChain(0.6f).then(scaleStep(14, 2, 1, 0.016f, 0.064f, 1.0f, 0.0f)), soundStep((byte) 2, (short) 1421, 1, 14, 0.0f, 0.859375f, easing)).then(soundStep((byte) 2, (short) 1437, 2, 16, 0.0f, 0.9375f, easing)).then(soundStep((byte) 2, (short) 1420, 1, 16, 333.33334f, 0.9375f, easing)).after(waitFor(449)).then(layerStep(16, 1)).then(particleStep(-1, 449, 0, 11, 8, 0.5f)).then(particleStep(-1, 449, 1, 11, 8, 0.5f)).then(particleStep(-1, 449, 2, 11, 8, 0.5f)).then(fadeStep(1, 0.4f)), moveStep(16, 2, 1, 0.016f, 0.048f, 0.19995117f, -0.19995117f)).then(pauseStep(0.4f)).then(layerStep(16, 0)).endGroup().beginGroup().endGroup();
		// This must come before register, which is passed rootNode rather than chain.
		rootNode = chain;
		chain.attachTo(Director.rootLayer);
		Director.register(rootNode);
		start();
		return this;
	}
	public SparkEffect4(final Unit3 config)
	{
		super(config);
	}
}
