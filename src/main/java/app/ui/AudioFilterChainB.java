/*
 * Builds this scene's audio graph: a gain stage, then three sources with pan stages and a switch,
 * then two filters sharing lookup slot 379, combined with an envelope. A second switch, a second
 * envelope and a fade follow, and the root is bound to Director's output and attached.
 */
package app.ui;

public final class AudioFilterChainB extends Scene {
	
	public AudioFilterChainB(Unit3 ctxt) {
		super(ctxt);
	}

	@Override
	public final Scene buildChain() {
		// The two envelopes swap their 0.0 and 0.625 arguments, and 1825.0f/1.5f is about 1216.67.
		root = NodeUtil.combineNodes(
			ActorBuilder.create().begin()
				.append(makeGain(0, .6f))
				.finish().begin()
				.append(makeSource((byte) 2, (short) 1777, 1, 16, 0f, 127 / 128.0f, sourceSetting))
				.append(makePan(1, 0, 80f, 320f))
				.append(makePan(1, 1, 320f, 400f))
				.append(makeSource((byte) 2, (short) 1376, 1, 16, 1825.0f/1.5f, 0f, sourceSetting))
				.append(makeSource((byte) 2, (short) 1517, 2, 16, 0f, 127 / 128.0f, sourceSetting))
				.append(makePan(2, 1, 80f, 640f))
				.append(makeSwitch(14, 1))
				.finish().begin()
					.slot(lookup(379))
					.append(makeFilter(-1, 379, 0, 11, 8, .4f))
					.append(makeFilter(-1, 379, 1, 11, 8, .4f)),
				makeEnvelope(16, 0.75f, 0.0f, 0.625f, FixedPointUtil.colorFromRgb15((0b0100_00000_00011_001))))
			.append(makeSwitch(14, 0))
			.append(makeEnvelope(16, .75f, .625f, 0f, FixedPointUtil.colorFromRgb15((0b0100_00000_00011_001))))
			.fade(.6f)
			.finish().begin().finish();

		root.setOutput(Director.output);
		Director.attach(root);
		finishSetup();
		return this;
	}
}
