/*
 * Combines an actor chain (fade-in, state node 14 set to 1, three sprite nodes, and a particle
 * node inside group 620) with a second particle node, appends a fade-out and state 14 set to 0,
 * then attaches the graph to the stage and activates it.
 */
package app.ui;

public final class GlowPipeline extends Scene {

	public GlowPipeline(Unit3 drawData) {
		super(drawData);
	}

	@Override
	public final Scene build() {
		graph = NodeUtil.combineNodes(ActorBuilder.create().push().add(fadeIn(0, 0.4f)).add(stateNode(14, 1)).pop().push()
						.add(spriteNode((byte) 2, (short) 1786, 1, 14 , 0f, 15f/16f, blendMode)).add(spriteNode((byte) 2, (short) 1786, 1, 14 , 500f, 15f/64f, blendMode)).add(spriteNode((byte) 2, (short) 1473, 2, 14 , 0f, 55f/64f, blendMode))
						.enter(groupNode(620)).add(particleNode(-1, 620, 0, 9, 8, 0.5f)),
						particleNode(-1, 620, 1, 9, 8, 0.5f))
						.add(fadeOut(0.4f)).add(stateNode(14, 0)).pop().push()
				.pop();

		graph.attachTo(Director.stage);

		Director.activate(graph);
		finishBuild();
		return this;
	}
}
