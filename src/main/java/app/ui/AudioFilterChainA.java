/*
 * Assembles this scene's audio graph in one nested expression: three sources with a gain stage,
 * then filters at two lookup slots, two more sources and a switch, merged with a limiter, then a
 * second switch and a delay. The finished root is bound to Director's output and attached before
 * setup completes.
 */
package app.ui;

public final class AudioFilterChainA extends Scene {

	public AudioFilterChainA(Unit3 cf) {
		super(cf);
	}

	@Override
	public final Scene buildChain() {
		// The second source's float argument 500 / 3.0f is about 166.67 and the third's is 500;
		// 127 / 128.0f is 0.9921875.
		root = NodeUtil.combineNodes(
			NodeUtil.combineNodes(
				ChainHelper.createChain(.6f).append(makeSource((byte) 2, (short) 1560, 1, 14, 0, 127 / 128.0f, sourceSetting)).append(makeSource((byte) 2, (short) 1475, 1, 14, 500 / 3.0f, 100 / 128.0f, sourceSetting)),
				makeSource((byte) 2, (short) 1652, 2, 14, 500, 127 / 128.0f, sourceSetting))
				.append(makeGain(1, 0.4f))
				.finish().begin()
				.slot(lookup(582))
				.append(makeFilter(-1, 582, 0, 11, 8, 0.25f))
				.slot(lookup(198))
				.append(makeFilter(-1, 198, 1, 11, 8, 0.5f))
				.append(makeSource((byte) 2, (short) 1413, 1, 16, 0.0f, 127 / 128.0f, sourceSetting))
				.append(makeSource((byte) 2, (short) 1885, 2, 16, 0.0f, 127 / 128.0f, sourceSetting))
				.append(makeSwitch(16, 1)),
			makeLimiter(16, 2, 1, 0.016f, 0.064f, 0.30004883f, -0.30004883f))
			.append(makeSwitch(16, 0))
			.append(makeDelay(0.4f))
			.finish().begin().finish();
		root.setOutput(Director.output);
		Director.attach(root);
		finishSetup();
		return this;
	}

}
