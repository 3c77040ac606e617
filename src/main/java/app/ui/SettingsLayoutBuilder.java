/*
 * Builds one scene animation and starts it: a block that fades in, sets layer 14 to 1, plays three
 * sound cues, shakes and shows sprite 471 frames 0 to 5 is blended with 0.2 and combined with a
 * spray, after which layer 14 returns to 0 and the scene fades out.
 */
package app.ui;

public final class SettingsLayoutBuilder extends Scene {

	public SettingsLayoutBuilder(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene buildLayout() {
		ActorBuilder actor;
		actor = NodeUtil.combineNodes(
				       NodeBlend.blend(
					       ActorBuilder.create()
					       .begin()
					       .add(fade(1, 0.4f))
					       .add(setLayer(14, 1))
					       .add(sound((byte)2, (short)1720, 1, 16, 333.33334f, 0.9921875f, owner))
					       .add(sound((byte)2, (short)1480, 2, 16, 500.0f, 0.625f, owner))
					       .add(sound((byte)2, (short)1376, 2, 16, 1166.6666f, 0.0f, owner))
					       .add(shake(2, 1, 800.0f, 320.0f))
					       .group(sprite(471))
					       .add(frame(-1, 471, 0, 11, 8, 0.5f))
					       .add(frame(-1, 471, 1, 11, 8, 0.5f))
					       .add(frame(-1, 471, 2, 11, 8, 0.5f))
					       .add(frame(-1, 471, 3, 11, 8, 0.5f))
					       .add(frame(-1, 471, 4, 11, 8, 0.5f)),
					       frame(-1, 471, 5, 11, 8, 0.5f),
					       0.2f
				       ),
				       spray(16, 2, 3, 0.032f, 0.016f, 0.30004883f, 0.0f)
			       )
			       .add(setLayer(14, 0))
			       .add(fadeOut(0.4f))
			       .end()
			       .begin()
			       .end();
		// The actor is stored before it is attached and scheduled, and start runs last.
		super.animation = actor;
		actor.attach(Director.timeline);
		Director.schedule(super.animation);
		super.start();
		return this;
	}

}
