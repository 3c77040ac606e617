/*
 * Scripted scene that fades in on slot 1 and places four sprites on layer 16. After a 578 pause it
 * runs three effects and raises flag 16. That sequence is combined with a scroll on layer 16, then
 * the scene fades out and clears the flag. The resulting chain is owned by the stage, registered
 * with the Director and started.
 */
package app.ui;

public final class StageThreeBuilder extends Scene {

	public StageThreeBuilder(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene build() {
		ActorBuilder root, world;
		// Flag 16 is raised only after the pause and the three effects, and is cleared after the
		// final fade-out.
		world = NodeUtil.combineNodes(ActorBuilder.create()
				.push()
				.add(fadeIn(1, 0.4f)),
				placeSprite((byte)2, (short)1535, 2, 16, 0, 0.78125000f, assets))
				.add(placeSprite((byte)2, (short)1421, 1, 16, 0, 0.93750000f, assets))
				.add(placeSprite((byte)2, (short)1423, 2, 16, 0, 0.93750000f, assets))
				.add(placeSprite((byte)2, (short)1420, 1, 16, 166.66667f, 0.93750000f, assets))
				.append(pause(578))
				.add(effect(-1, 578, 1, 11, 8, 0.5f))
				.add(effect(-1, 578, 2, 11, 8, 0.5f))
				.add(effect(-1, 578, 3, 11, 8, 0.5f))
				.add(setFlag(16, 1))
				;
		root = scroll(16, 2, 6, 0.016f, 0.032f, 0.19995117f, 0.000f);
		root = NodeUtil.combineNodes(world, root)
				.add(fadeOut(0.4f))
				.add(setFlag(16, 0))
				;
		actions = root.pop().push().pop();
		actions.setOwner(Director.stage);
		Director.register(actions);
		start();
		return this;
	}
}
