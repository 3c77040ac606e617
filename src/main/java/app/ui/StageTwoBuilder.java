/*
 * Scripted scene that fades in, raises flag 14 and pauses 350. A forward tween, two sprites, a
 * move and an effect follow, blended over 1.2 with an oscillation on layer 14. A reverse tween is
 * then appended. The scene ends by clearing the flag and fading out, and registers its action
 * chain with the Director before starting it.
 */
package app.ui;

public final class StageTwoBuilder extends Scene {

	public StageTwoBuilder(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene build() {
		ActorBuilder root, world;
		world = ActorBuilder.create()
				.push()
				.add(fadeIn(0, 0.4f))
				.add(setFlag(14, 1))
				.append(pause(350))
				;
		// The opening and closing tweens differ only in their swapped 0 and 0.75 arguments, so the
		// second undoes the first.
		root = NodeUtil.combineNodes(NodeBlend.blend(NodeUtil.combineNodes(world, tween(4, 0, 0, 0.75f, 0.05f))
				.add(placeSprite((byte)2, (short)1474, 1, 14, 250, 0.89843750f, assets))
				.add(placeSprite((byte)2, (short)1509, 2, 14, 666.6667f, 0.78125000f, assets))
				.add(moveSprite(1, 0, 240, 800))
				.add(effect(-1, 350, 0, 9, 8, 0.5f)),
				oscillate(14, 2, 1, 0.016f, 0.160f, 0.000f, 0.30004883f), 1.200f),
				tween(4, 0, 0.75f, 0, 0.05f));

		root = root.add(setFlag(14, 0)).add(fadeOut(0.4f));
		actions = root.pop().push().pop();
		actions.setOwner(Director.stage);
		Director.register(actions);
		start();
		return this;
	}
}
