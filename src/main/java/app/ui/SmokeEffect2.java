/*
 * Builds a one-shot scene by chaining fade, move, sound, wait, particle and pause steps into one
 * actor tree, then attaches the tree to the director's root layer, registers it and starts it.
 */
package app.ui;

public final class SmokeEffect2 extends Scene
{
	@Override
	public final Scene build()
	{
		final ActorBuilder chain = NodeUtil.combineNodes(NodeBlend.blend(ActorBuilder.create().beginGroup().then(fadeStep(0, 0.4f)).endGroup().beginGroup().then(moveStep(14, 2, 1, 0.016f, 0.096f, 0.30004883f, -0.30004883f)).then(soundStep((byte) 2, (short) 1502, 1, 14, 250.0f, 0.9375f, easing)).then(soundStep((byte) 2, (short) 1358, 2, 14, 916.6667f, 0.859375f, easing)).after(waitFor(300)).then(particleStep(-1, 300, 2, 9, 8, 0.5f)), particleStep(-1, 300, 3, 9, 8, 0.5f), 0.04f).then(particleStep(-1, 300, 1, 9, 8, 0.5f)).then(particleStep(-1, 300, 0, 9, 8, 0.5f)), particleStep(-1, 300, 4, 9, 8, 0.5f)).then(pauseStep(0.25f)).endGroup().beginGroup().endGroup();
		// Assigned before registering because register is passed rootNode, not the local chain.
		rootNode = chain;
		chain.attachTo(Director.rootLayer);
		Director.register(rootNode);
		start();
		return this;
	}
	public SmokeEffect2(final Unit3 config)
	{
		super(config);
	}
}
