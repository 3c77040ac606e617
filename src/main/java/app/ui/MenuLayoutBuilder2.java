/*
 * Builds one scene animation and starts it: a fade-in block, then a block that shows sprite 197
 * frames, sets layer 16 to 1, fires a burst and plays eleven cues of sound 1441 whose third
 * argument alternates between 1 and 2. That chain is passed to NodeBlend.blend with 1.2, more
 * frames are appended and joined with a last frame, and the scene then fades out and resets layer
 * 16 to 0.
 */
package app.ui;

public final class MenuLayoutBuilder2 extends Scene {

	public MenuLayoutBuilder2(Unit3 unit) {
		super(unit);
	}

	@Override
	public final Scene buildLayout() {
		ActorBuilder actor;
		// The blend receives the chain holding ten cues, the eleventh cue as a separate argument,
		// and 1.2; the frame calls after it act on the blended result.
		actor = NodeUtil.combineNodes(
				       NodeBlend.blend(ActorBuilder.create()
						       .begin()
						       .add(fade(1, 0.4f))
						       .end()
						       .begin()
						       .group(sprite(197))
						       .add(frame(-1, 197, 0, 11, 8, 0.375f))
						       .add(frame(-1, 197, 2, 11, 8, 0.375f))
						       .add(frame(-1, 197, 3, 11, 8, 0.375f))
						       .add(frame(-1, 197, 4, 11, 8, 0.375f))
						       .add(setLayer(16, 1))
						       .add(burst(16, 2, 5, 0.016f, 0.096f, -0.30004883f, 0.30004883f))
						       .add(sound((byte)2, (short)1441, 1, 16, 0.0f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 2, 16, 166.66667f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 1, 16, 333.33334f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 2, 16, 583.3333f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 1, 16, 750.0f, 0.78125f, owner))
						       .add(sound((byte)2, (short)1441, 2, 16, 1000.0f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 1, 16, 1166.6666f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 2, 16, 1333.3334f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 1, 16, 1583.3334f, 0.8984375f, owner))
						       .add(sound((byte)2, (short)1441, 2, 16, 1750.0f, 0.8984375f, owner)),
						       sound((byte)2, (short)1441, 1, 16, 2000.0f, 0.8984375f, owner),
						       1.2f
						       )
						       .add(frame(-1, 197, 0, 11, 8, 0.375f))
						       .add(frame(-1, 197, 2, 11, 8, 0.375f))
						       .add(frame(-1, 197, 3, 11, 8, 0.375f)),
						       frame(-1, 197, 4, 11, 8, 0.375f)
					       )
					       .add(fadeOut(0.4f))
					       .add(setLayer(16, 0))
					       .end()
					       .begin()
					       .end();
		// As in the other scenes, the actor is stored, attached to the timeline and scheduled
		// before start runs.
		super.animation = actor;
		actor.attach(Director.timeline);
		Director.schedule(super.animation);
		super.start();
		return this;
	}

}
