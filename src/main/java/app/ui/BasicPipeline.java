/*
 * Builds an actor graph that fades in over 0.4, plays two sprite nodes inside a named group,
 * applies a 1.35 scale and fades out, then attaches it to the stage and activates it.
 */
package app.ui;

public final class BasicPipeline extends Scene {

	public BasicPipeline(Unit3 drawData) {
		super(drawData);
	}

	@Override
	public final Scene build() {
		graph = ActorBuilder.create()
				.add(fadeIn(0, 0.4f))
				.push()
				.enter(namedGroup("1035"))
				.add(spriteNode((byte) 2, (short) 1578, 0, 16 , 0f, 15f/16f, blendMode))
				.add(spriteNode((byte) 2, (short) 1376, 0, 16 , 2000f, 0f, blendMode))
				.pop().scale(1.35f).add(fadeOut(0.4f));

		graph.attachTo(Director.stage);

		Director.activate(graph);
		finishBuild();
		return this;
	}
}
