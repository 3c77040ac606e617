/*
 * Scripted scene that fades in, raises flag 14 and places and moves two sprites on each of slots 1
 * and 2. It then pauses 522 and runs an effect. That sequence, with a colour tween, is blended
 * over 1.6 with a scroll on layer 14. A mirrored colour tween follows, then flag 14 is cleared and
 * the scene fades out. The finished action chain is owned by the stage, registered with the
 * Director and started.
 */
package app.ui;

public final class StageOneBuilder extends Scene {

	public StageOneBuilder(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene build() {
		ActorBuilder root, world, cloud1, cloud2;
		world = ActorBuilder.create()
				.push()
				.add(fadeIn(0, 0.4f))
				.add(setFlag(14, 1))
				.add(placeSprite((byte)2, (short)1425, 1, 14, 0, 0.85937500f, assets))
				.add(placeSprite((byte)2, (short)1376, 1, 14, 2166.6667f, 0, assets))
				.add(moveSprite(1, 0, 0, 2080))
				.add(moveSprite(1, 1, 1600, 480))

				.add(placeSprite((byte)2, (short)1445, 2, 14, 0, 0.89843750f, assets))
				.add(placeSprite((byte)2, (short)1376, 2, 14, 2166.6667f, 0, assets))
				.add(moveSprite(2, 0, 0, 2080))
				.add(moveSprite(2, 1, 1600, 480))

				.append(pause(522))
				.add(effect(-1, 522, 0, 9, 8, 0.5f))
				;
		// cloud1 and cloud2 share the same colour, but their 0 and 0.75 arguments are swapped, so
		// the second tween reverses the first.
		cloud1 = colorTween(14, 0.5f, 0, 0.75f, FixedPointUtil.colorFromRgb15(31));
		world = world.add(cloud1);
		root = scroll(14, 2, 16, 0.032f, 0.016f, 0.30004883f, 0);
		root = NodeBlend.blend(world, root, 1.600f);
		cloud2 = colorTween(14, 0.5f, 0.75f, 0, FixedPointUtil.colorFromRgb15(31));
		root = NodeUtil.combineNodes(root, cloud2);
		// Clears the flag 14 raised at the start, before the fade-out runs.
		root = root.add(setFlag(14, 0));
		root = root.add(fadeOut(0.4f));
		actions = root.pop().push().pop();
		// Ownership and registration are set before start() runs the chain.
		actions.setOwner(Director.stage);
		Director.register(actions);
		start();
		return this;
	}
}
