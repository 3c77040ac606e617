/*
 * Builds one scene animation and starts it: a 0.6 chain of sound cues, a shake, a particle burst
 * and sprite 519 frames, then a fade; a block adding two more cues, a frame and layer 16 set to 1,
 * with a sequence that waits 0.2 before a second burst; and a block resetting layer 16 to 0 after
 * a 0.6 delay.
 */
package app.ui;

public final class HudLayoutBuilder extends Scene {

	public HudLayoutBuilder(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene buildLayout() {
		ActorBuilder actor;
		actor = NodeUtil.combineNodes(
				       ChainHelper.createChain(0.6f)
				       .add(sound((byte)2, (short)1452, 1, 14, 0.0f, 0.859375f, owner))
				       .add(sound((byte)2, (short)1407, 2, 14, 166.66667f, 0.8984375f, owner))
				       .add(sound((byte)2, (short)1376, 2, 14, 1500.0f, 0.0f, owner))
				       .add(shake(2, 1, 1120.0f, 320.0f))
				       .add(burst(14, 2, 3, 0.016f, 0.096f, 0.30004883f, -0.30004883f))
				       .group(sprite(519))
				       .add(frame(-1, 519, 1, 9, 8, 0.4f)),
				       frame(-1, 519, 2, 9, 8, 0.4f)
			       )
			       .add(fade(0, 0.6f))
			       .end()
			       .begin()
			       .add(sound((byte)2, (short)1511, 1, 16, 333.33334f, 0.9375f, owner))
			       .add(sound((byte)2, (short)1511, 2, 16, 500.0f, 0.703125f, owner))
			       .add(frame(-1, 519, 0, 11, 8, 0.4f))
			       .add(setLayer(16, 1))
			       .sequence()
			       .delay(0.2f)
			       .begin()
			       .add(burst(16, 2, 4, 0.016f, 0.032f, 0.19995117f, -0.19995117f))
			       .end()
			       .end()
			       .end()
			       .begin()
			       .delay(0.6f)
			       .add(setLayer(16, 0))
			       .end()
			       .begin()
			       .end();
		// The finished actor is stored on the scene, attached to the Director timeline and
		// scheduled before start runs, and the scene is returned.
		super.animation = actor;
		actor.attach(Director.timeline);
		Director.schedule(super.animation);
		super.start();
		return this;
	}

}
