/*
 * Builds one scripted intro sequence, runs it and starts the scene. The first group opens with
 * startStep, sprite actions and a layer move, enables layer 14, fades it from 0.0 to 0.75 and
 * later from 0.75 back to 0.0 around a shake, two more sprite actions and a second layer move,
 * then disables it, resets its state and closes with endStep; a second, empty group follows.
 */
package app.ui;

public final class IntroScene2 extends Scene
{
	public IntroScene2(Unit3 config)
	{
		super(config);
	}

	@Override
	public final Scene build()
	{
		ActorBuilder builder =
			NodeUtil.combineNodes(
				NodeUtil.combineNodes(
					NodeUtil.combineNodes(
						ActorBuilder.create()
							.beginGroup()
							.append(
								startStep(
									0,
									0.4F
								)
							)
							.append(
								spriteAction(
									(byte)2,
									(short)1504,
									1,
									14,
									166.66667F,
									0.9375F,
									assets
								)
							)
							.append(
								moveLayer(
									1,
									0,
									0.0F,
									640.0F
								)
							)
							.append(setLayerState(14, 1))
							.join(
								toggleLayer(
									14,
									true
								)
							),
						fadeLayer(
							14,
							0.5F,
							0.0F,
							0.75F,
							FixedPointUtil.colorFromRgb15(Short.MAX_VALUE)
						)
					)
						.append(
							shakeLayer(
								14,
								3,
								3,
								0.016F,
								0.048F,
								0.19995117F,
								0.0F
							)
						)
						.append(
							spriteAction(
								(byte)2,
								(short)1530,
								2,
								14,
								166.66667F,
								0.625F,
								assets
							)
						)
						.append(
							spriteAction(
								(byte)2,
								(short)1376,
								2,
								14,
								1166.6666F,
								0.0F,
								assets
							)
						),
					moveLayer(
						2,
						1,
						640.0F,
						480.0F
					)
				),
				fadeLayer(
					14,
					0.5F,
					0.75F,
					0.0F,
					FixedPointUtil.colorFromRgb15(Short.MAX_VALUE)
				)
			)
			.join(toggleLayer(14, false))
			.append(setLayerState(14, 0))
			.append(endStep(0.4F))
			.endGroup()
			.beginGroup()
			.endGroup();
		// The builder becomes timeline, is attached to Director.stage and is run before start(),
		// so build returns this scene with its sequence already running.
		timeline = builder;
		builder.attach(Director.stage);
		Director.run(timeline);
		start();
		return this;
	}
}
