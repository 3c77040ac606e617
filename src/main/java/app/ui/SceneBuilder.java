/*
 * Builds a fixed animation as one actor tree. A first phase with a color ramp, a wave, sprite
 * layers and repeated flashes is followed by a timed second phase with a ring, more sprite layers
 * and waves, and a closing glow, ring and color ramp. The tree becomes root, is bound to the
 * Director's default listener and installed as the Director's root before finish.
 */
package app.ui;

public final class SceneBuilder extends Scene {
	public SceneBuilder(Unit3 config) {
		super(config);
	}

	@Override
	public final Scene build() {
		ActorBuilder inner = ActorBuilder.create().group().add(phase(0, 0.4F))
				.add(colorRamp(4, 31, 0.0F, 0.75F, 0.1F))
				.add(wave(14, 2, 2, 0.032F, 0.096F, 0.30004883F, -0.30004883F))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 14, 0.0F, 0.9375F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 14, 500.0F, 0.9375F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1425, 1, 14, 0.0F, 0.9375F, defaultFilter))
				.add(rect(1, 2, 1440.0F, 400.0F))
				.add(rect(1, 0, 1120.0F, 400.0F))
				.with(sprite(451))
				.with(sprite(451))
				.add(flash(-1, 451, 6, 9, 8, 0.5F));
		// blend receives the chain built so far, a new node and a float; further nodes are added
		// to what it returns.
		inner = NodeBlend.blend(inner, flash(-1, 451, 5, 9, 8, 0.5F), 0.6F)
				.add(flash(-1, 451, 6, 9, 8, 0.5F));
		inner = NodeUtil.combineNodes(inner, flash(-1, 451, 5, 9, 8, 0.5F))
				.with(timer(18, true))
				.add(phase(1, 0.4F))
				.add(ring(16, 1));
		// Seven layers follow, six of them sprite 1475, with the fifth float rising from 416.66666
		// to 2000 and the sixth from 0.78125 to 0.9921875.
		inner = NodeBlend.blend(inner, flash(-1, 451, 0, 11, 8, 0.1749878F), 0.4F)
				.add(spriteLayer((byte) 2, (short) 1537, 1, 16, 0.0F, 0.78125F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 16, 416.66666F, 0.78125F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 16, 833.3333F, 0.78125F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 16, 1250.0F, 0.78125F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 16, 1583.3334F, 0.859375F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 16, 1750.0F, 0.9375F, defaultFilter))
				.add(spriteLayer((byte) 2, (short) 1475, 2, 16, 2000.0F, 0.9921875F, defaultFilter));
		// Five waves with identical arguments are blended with floats rising by 0.4, from 0.8 to
		// 2.4, each followed by a single flash.
		inner = NodeBlend.blend(inner, wave(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 0.8F)
				.add(flash(-1, 451, 1, 11, 8, 0.07501221F));
		inner = NodeBlend.blend(inner, wave(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 1.2F)
				.add(flash(-1, 451, 4, 11, 8, 0.1749878F));
		inner = NodeBlend.blend(inner, wave(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 1.6F)
				.add(flash(-1, 451, 0, 11, 8, 0.1749878F));
		inner = NodeBlend.blend(inner, wave(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 2.0F)
				.add(flash(-1, 451, 2, 11, 8, 0.07501221F));
		inner = NodeBlend.blend(inner, wave(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F), 2.4F)
				.add(flash(-1, 451, 3, 11, 8, 0.1749878F));
		// The last wave is joined with combineNodes instead of blend, the same way the first timer
		// section was opened.
		inner = NodeUtil.combineNodes(inner, wave(16, 2, 1, 0.0F, 0.048F, 0.30004883F, -0.30004883F))
				.add(glow(0.4F))
				.add(ring(16, 0))
				.add(colorRamp(4, 31, 0.75F, 0.0F, 0.1F))
				.with(timer(18, false))
				.end().group().end();
		this.root = inner;
		// The listener is bound before the Director gets the root, and finish runs only after
		// both.
		inner.bindTo(Director.defaultListener);
		Director.setRoot(this.root);
		this.finish();
		return this;
	}
}
